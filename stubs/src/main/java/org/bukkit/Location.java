// Paper/Spigot API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Entity;

public class Location{
    World world;
    double x, y, z;

    public Location(World world, double x, double y, double z){ this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld(){ return world; }

    public List<Entity> getNearbyEntities(double x, double y, double z){
        List<Entity> found = new ArrayList<>(world.getEntities());
        // Checks positions only, whereas Paper tests entity bounding boxes.
        found.removeIf(e -> Math.abs(e.getLocation().x - this.x) > x || Math.abs(e.getLocation().y - this.y) > y || Math.abs(e.getLocation().z - this.z) > z);
        return found;
    }
}
