// Paper/Spigot API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;

public class Player extends Entity implements OfflinePlayer{
    String name;
    List<String> messages = new ArrayList<>();

    public Player(String name, Location location){
        super(EntityType.PLAYER, location);
        this.name = name;
        Bukkit.getOnlinePlayers().add(this);
    }

    public String getName(){ return name; }
    public void sendMessage(String message){ messages.add(message); }
    /**
     * Bukkit's Player has no such getter.
     */
    public List<String> getMessages(){ return messages; }
}
