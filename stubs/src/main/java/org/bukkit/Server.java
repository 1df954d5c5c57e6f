// Paper/Spigot API stand-in, also its own plug-in and services manager and console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
    Map<String,World> worlds = new HashMap<>();
    List<Player> players = new ArrayList<>();
    Map<Object,Object> plugins = new HashMap<>();
    Map<Method,Listener> handlers = new HashMap<>();
    List<Runnable> timers = new ArrayList<>();
    long tick;

    public Server(){ Bukkit.server = this; }
    public Server getPluginManager(){ return this; }
    public Server getServicesManager(){ return this; }
    public void sendMessage(String message){ System.out.println(message); }
    public void addPlugin(Plugin plugin){ plugins.put(plugin.getName(), plugin); }
    public Plugin getPlugin(String name){ return (Plugin) plugins.get(name); }
    public <T> void register(Class<T> service, T provider){ plugins.put(service, new RegisteredServiceProvider<>(provider)); }
    public RegisteredServiceProvider getRegistration(Class<?> service){ return (RegisteredServiceProvider) plugins.get(service); }

    public void registerEvents(Listener listener, Plugin plugin){
        for(Method method : listener.getClass().getMethods()) if(method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
    }

    // Hands the event to each handler that takes it, then back.
    public <T> T callEvent(T event){
        // Handlers run in HashMap order, unlike Bukkit, which calls them by EventPriority.
        handlers.forEach((method, listener) -> {
            try{
                if(method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            }catch(ReflectiveOperationException ex){
                throw new IllegalStateException(ex);
            }
        });
        return event;
    }

    // Loads and enables the plug-in that plugin.yml names.
    public void loadPlugins(File pluginsFolder) throws ReflectiveOperationException{
        Map<String,String> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        // Reads plugin.yml from the classpath and enables at once, whereas Bukkit's loadPlugins
        // loads jars from the folder and leaves enabling to a later step.
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main")).newInstance();
        plugin.init(new File(pluginsFolder, yml.get("name")));
        addPlugin(plugin);
        plugin.onEnable();
    }

    // Runs the task first after delay ticks, then once every period ticks.
    public void runTaskTimer(Runnable task, long delay, long period){
        long start = tick + delay;
        timers.add(() -> { if(tick >= start && (tick - start) % period == 0) task.run(); });
    }

    public void tick(int ticks){
        for(int i = 0; i < ticks; i++){
            tick++;
            timers.forEach(Runnable::run);
        }
    }
}
