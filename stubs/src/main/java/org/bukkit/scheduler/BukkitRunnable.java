// Paper/Spigot API stand-in.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable{
    public void runTaskTimer(org.bukkit.plugin.Plugin plugin, long delay, long period){
        // The plugin argument is ignored; Bukkit returns a BukkitTask.
        org.bukkit.Bukkit.getServer().runTaskTimer(this, delay, period);
    }
}
