// Paper/Spigot API stand-in.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Player;

public class Bukkit{
    static Server server;

    public static Server getServer(){ return server; }
    /**
     * A mutable List here; Bukkit returns an unmodifiable Collection.
     */
    public static List<Player> getOnlinePlayers(){ return server.players; }
    public static World getWorld(String name){ return server.worlds.get(name); }
    public static Server getConsoleSender(){ return server; }
}
