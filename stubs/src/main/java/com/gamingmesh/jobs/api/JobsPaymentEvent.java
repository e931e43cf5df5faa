// Stand-in for Jobs' JobsPaymentEvent.
package com.gamingmesh.jobs.api;

import org.bukkit.OfflinePlayer;

public class JobsPaymentEvent {
    private OfflinePlayer player;
    private double amount;

    public JobsPaymentEvent(OfflinePlayer player, double amount) {
        this.player = player;
        this.amount = amount;
    }

    public OfflinePlayer getPlayer() { return player; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
}
