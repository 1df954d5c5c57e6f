// Paper/Spigot API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{
    File dataFolder;
    FileConfiguration config;

    // Called by the server as it loads the plug-in.
    public final void init(File dataFolder){
        this.dataFolder = dataFolder;
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
    }

    public void onEnable(){}
    /**
     * Bukkit takes the name from plugin.yml, not the data folder's name.
     */
    public String getName(){ return dataFolder.getName(); }
    public Server getServer(){ return Bukkit.getServer(); }
    public File getDataFolder(){ return dataFolder; }
    public FileConfiguration getConfig(){ return config; }

    public void saveConfig(){
        try{
            getConfig().save(new File(dataFolder, "config.yml"));
        }catch(IOException ex){
            ex.printStackTrace();
        }
    }
}
