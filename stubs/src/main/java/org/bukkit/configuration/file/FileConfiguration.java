// Paper/Spigot API stand-in, also its own options; YAML goes through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
    Map<String,Object> values = new LinkedHashMap<>();
    FileConfiguration defaults = this;
    boolean copyDefaults;

    public static YamlConfiguration loadConfiguration(File file){
        try(Reader reader = new FileReader(file)){
            return loadConfiguration(reader);
        }catch(IOException ex){
            return new YamlConfiguration(); // as for a missing file
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader){
        YamlConfiguration config = new YamlConfiguration();
        Map<String,Object> values = new Yaml().load(reader);
        if(values != null) config.values.putAll(values);
        return config;
    }

    public void setDefaults(FileConfiguration defaults){ this.defaults = defaults; }
    public FileConfiguration options(){ return this; }
    public void copyDefaults(boolean value){ copyDefaults = value; }
    public void set(String path, Object value){ values.put(path, value); }
    public String getString(String path){ return get(path, String.class, null); }
    public boolean getBoolean(String path){ return get(path, Boolean.class, false); }
    public int getInt(String path){ return get(path, Integer.class, 0); }
    public List<String> getStringList(String path){ return get(path, List.class, new ArrayList<>()); }

    private <T> T get(String path, Class<T> type, T fallback){
        // Paths are flat keys here, while Bukkit splits them on dots into sections; Bukkit's
        // getInt also converts other numbers, which fall back to 0 here.
        Object value = values.containsKey(path) ? values.get(path) : defaults.values.get(path);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }

    // With copyDefaults, the defaults that the values lack are written too.
    public void save(File file) throws IOException{
        if(copyDefaults) defaults.values.forEach(values::putIfAbsent);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dump(values).getBytes());
    }
}
