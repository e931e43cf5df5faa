// Stand-in for PlotSquared's PlayerClaimPlotEvent.
package com.github.intellectualsites.plotsquared.bukkit.events;

import org.bukkit.entity.Player;

public class PlayerClaimPlotEvent {
    private Player player;
    private boolean cancelled;

    public PlayerClaimPlotEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
