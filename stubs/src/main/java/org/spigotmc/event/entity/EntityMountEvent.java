// Paper/Spigot API stand-in.
package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;

public class EntityMountEvent extends org.bukkit.event.entity.EntityEvent{
    Entity mount;

    public EntityMountEvent(Entity entity, Entity mount){ super(entity); this.mount = mount; }
    public Entity getMount(){ return mount; }
}
