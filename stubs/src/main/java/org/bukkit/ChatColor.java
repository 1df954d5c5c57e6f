// Paper/Spigot API stand-in.
package org.bukkit;

public final class ChatColor{
    public static String translateAlternateColorCodes(char altChar, String text){
        // Unlike Bukkit, the code letter here keeps its case.
        return text.replaceAll("(?i)" + altChar + "(?=[0-9a-fk-orx])", "\u00a7");
    }
}
