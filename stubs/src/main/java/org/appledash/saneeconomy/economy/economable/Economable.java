// Stand-in for SaneEconomy's Economable.
package org.appledash.saneeconomy.economy.economable;

import org.bukkit.OfflinePlayer;

public interface Economable {
    OfflinePlayer tryCastToPlayer();
}
