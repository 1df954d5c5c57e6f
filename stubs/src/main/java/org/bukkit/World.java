// Paper/Spigot API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;

public class World{
    String name;
    List<Entity> entities = new ArrayList<>();

    public World(String name){
        this.name = name;
        Bukkit.server.worlds.put(name, this);
    }

    public String getName(){ return name; }
    /**
     * Returns the live list; Bukkit returns a copy.
     */
    public List<Entity> getEntities(){ return entities; }
    public Entity spawnEntity(Location location, EntityType type){ return new Entity(type, location); }
}
