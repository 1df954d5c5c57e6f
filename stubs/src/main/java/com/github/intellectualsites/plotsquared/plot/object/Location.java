// PlotSquared v4 API stand-in.
package com.github.intellectualsites.plotsquared.plot.object;

public class Location{
    String world;
    int x, y, z;

    public Location(String world, int x, int y, int z){ this.world = world; this.x = x; this.y = y; this.z = z; }
    public String getWorld(){ return world; }
    public int getX(){ return x; }
    public int getY(){ return y; }
    public int getZ(){ return z; }
}
