// Stand-in for SaneEconomy's Transaction.
package org.appledash.saneeconomy.economy.transaction;

import org.appledash.saneeconomy.economy.economable.Economable;
import org.bukkit.OfflinePlayer;

public class Transaction {
    private OfflinePlayer sender;
    private double amount;
    private TransactionReason reason;

    public Transaction(OfflinePlayer sender, double amount, TransactionReason reason) {
        this.sender = sender;
        this.amount = amount;
        this.reason = reason;
    }

    public Economable getSender() { return () -> sender; }
    public double getAmount() { return amount; }
    public TransactionReason getReason() { return reason; }
}
