// Vault API stand-in.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy{
    /**
     * Returns nothing here, unlike Vault, which returns an EconomyResponse.
     */
    void depositPlayer(OfflinePlayer player, double amount);
}
