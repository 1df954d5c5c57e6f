// Paper/Spigot API stand-in.
package org.bukkit.entity;

public enum EntityType{
    PLAYER, GIANT, COW, MUSHROOM_COW, PIG, SHEEP, CHICKEN
}
