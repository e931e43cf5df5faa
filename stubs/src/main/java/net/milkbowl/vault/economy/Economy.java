// Stand-in for Vault's Economy and the economy behind it.
package net.milkbowl.vault.economy;

import java.util.*;

import org.bukkit.OfflinePlayer;

public class Economy {
    private Map<String, Double> balances = new HashMap<>();

    public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player.getName(), 0.0); }
    public void depositPlayer(String name, double amount) { balances.merge(name, amount, Double::sum); }
    /**
     * Returns nothing, unlike Vault's EconomyResponse, and a balance can go negative.
     */
    public void withdrawPlayer(String name, double amount) { depositPlayer(name, -amount); }
    public void withdrawPlayer(OfflinePlayer player, double amount) { withdrawPlayer(player.getName(), amount); }
}
