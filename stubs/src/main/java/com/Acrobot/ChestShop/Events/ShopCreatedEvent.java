// Stand-in for ChestShop's ShopCreatedEvent.
package com.Acrobot.ChestShop.Events;

import org.bukkit.entity.Player;

public class ShopCreatedEvent {
    private Player player;

    public ShopCreatedEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
}
