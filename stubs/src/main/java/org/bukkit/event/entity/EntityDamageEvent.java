// Paper/Spigot API stand-in.
package org.bukkit.event.entity;

public class EntityDamageEvent extends EntityEvent{
    /**
     * Bukkit's constructor also takes a DamageCause and damage amount.
     */
    public EntityDamageEvent(org.bukkit.entity.Entity entity){ super(entity); }
}
