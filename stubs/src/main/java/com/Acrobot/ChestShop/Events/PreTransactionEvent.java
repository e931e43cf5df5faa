// Stand-in for ChestShop's PreTransactionEvent.
package com.Acrobot.ChestShop.Events;

import org.bukkit.OfflinePlayer;

public class PreTransactionEvent {
    public enum TransactionType { BUY, SELL }

    private OfflinePlayer owner;
    private TransactionType type;

    public PreTransactionEvent(OfflinePlayer owner, TransactionType type) {
        this.owner = owner;
        this.type = type;
    }

    public OfflinePlayer getOwnerAccount() { return owner; }
    public TransactionType getTransactionType() { return type; }
}
