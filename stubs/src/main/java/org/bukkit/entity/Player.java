// Stand-in for Bukkit's Player, online or not.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements OfflinePlayer, CommandSender {
    private Set<String> permissions = new HashSet<>();
    private String name;
    private boolean online;

    public Player(String name) { this.name = name; }
    public String getName() { return name; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public Player getPlayer() { return online ? this : null; }
    public void addPermission(String permission) { permissions.add(permission); }
    /**
     * Only added permissions count, with none of the defaults or operator rights that Bukkit
     * applies.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
