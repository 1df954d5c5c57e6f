// Paper/Spigot API stand-in.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T>{
    T provider;

    /**
     * Bukkit's also takes service class, priority and plugin.
     */
    public RegisteredServiceProvider(T provider){ this.provider = provider; }
    public T getProvider(){ return provider; }
}
