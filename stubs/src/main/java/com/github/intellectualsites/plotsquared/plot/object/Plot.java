// PlotSquared v4 API stand-in.
package com.github.intellectualsites.plotsquared.plot.object;

public class Plot{
    Location center;

    public Plot(Location center){ this.center = center; }
    /**
     * Returns the stored location, whereas PlotSquared works out the centre from the plot's area.
     */
    public Location getCenter(){ return center; }
}
