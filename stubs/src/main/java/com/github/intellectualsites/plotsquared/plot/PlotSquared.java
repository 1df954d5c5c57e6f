// PlotSquared v4 API stand-in.
package com.github.intellectualsites.plotsquared.plot;

import com.github.intellectualsites.plotsquared.plot.object.*;
import java.util.*;

public class PlotSquared{
    static PlotSquared instance;
    Map<Plot,String> owners = new HashMap<>();

    public PlotSquared(){ instance = this; }
    public static PlotSquared get(){ return instance; }
    /**
     * Helper found only in this stub, not in PlotSquared; it records a plot centred at height 64.
     */
    public void claim(String owner, String world, int x, int z){ owners.put(new Plot(new Location(world, x, 64, z)), owner); }

    public Set<Plot> getPlots(String world, String player){
        Set<Plot> plots = new HashSet<>();
        owners.forEach((plot, owner) -> { if(owner.equals(player) && plot.getCenter().getWorld().equals(world)) plots.add(plot); });
        return plots;
    }
}
