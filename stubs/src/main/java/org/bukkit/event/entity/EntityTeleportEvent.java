// Paper/Spigot API stand-in.
package org.bukkit.event.entity;

public class EntityTeleportEvent extends EntityEvent{
    /**
     * Bukkit's constructor also takes from and to Locations.
     */
    public EntityTeleportEvent(org.bukkit.entity.Entity entity){ super(entity); }
}
