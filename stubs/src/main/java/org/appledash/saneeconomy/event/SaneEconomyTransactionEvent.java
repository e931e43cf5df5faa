// Stand-in for SaneEconomy's SaneEconomyTransactionEvent.
package org.appledash.saneeconomy.event;

import org.appledash.saneeconomy.economy.transaction.Transaction;

public class SaneEconomyTransactionEvent {
    private Transaction transaction;
    private boolean cancelled;

    public SaneEconomyTransactionEvent(Transaction transaction) { this.transaction = transaction; }
    public Transaction getTransaction() { return transaction; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
