// Stand-in for Bukkit's static API: it answers from the stand-in Server.
package org.bukkit;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static CommandSender getConsoleSender() { return System.out::println; }
    public static Collection<Player> getOfflinePlayers() { return server.players.values(); }

    public static Iterable<Player> getOnlinePlayers() { return getOfflinePlayers().stream().filter(Player::isOnline)::iterator; }

    /**
     * Gives null for an unknown id, where Bukkit always returns an OfflinePlayer.
     */
    public static OfflinePlayer getOfflinePlayer(UUID id) {
        return getOfflinePlayers().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }
}
