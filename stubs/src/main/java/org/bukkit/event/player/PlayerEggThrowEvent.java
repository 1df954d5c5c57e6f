// Paper/Spigot API stand-in.
package org.bukkit.event.player;

public class PlayerEggThrowEvent{
    /**
     * Bukkit sets hatching from its constructor arguments.
     */
    boolean hatching = true;

    public boolean isHatching(){ return hatching; }
    public void setHatching(boolean hatching){ this.hatching = hatching; }
}
