// Paper/Spigot API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public abstract class EntityEvent{
    Entity entity;
    /**
     * Bukkit's EntityEvent itself is not Cancellable.
     */
    boolean cancelled;

    protected EntityEvent(Entity entity){ this.entity = entity; }
    public Entity getEntity(){ return entity; }
    public EntityType getEntityType(){ return entity.getType(); }
    public boolean isCancelled(){ return cancelled; }
    public void setCancelled(boolean cancel){ cancelled = cancel; }
}
