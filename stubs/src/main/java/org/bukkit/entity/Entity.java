// Paper/Spigot API stand-in.
package org.bukkit.entity;

import org.bukkit.*;

/**
 * Bukkit declares Entity as an interface.
 */
public class Entity{
    EntityType type;
    Location location;

    public Entity(EntityType type, Location location){
        this.type = type;
        this.location = location;
        getWorld().getEntities().add(this);
    }

    public EntityType getType(){ return type; }
    public Location getLocation(){ return location; }
    public World getWorld(){ return location.getWorld(); }
}
