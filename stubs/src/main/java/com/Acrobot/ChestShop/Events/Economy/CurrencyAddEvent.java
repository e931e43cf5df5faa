// Stand-in for ChestShop's CurrencyAddEvent.
package com.Acrobot.ChestShop.Events.Economy;

import java.math.BigDecimal;
import java.util.UUID;

public class CurrencyAddEvent {
    private BigDecimal amount;
    private UUID target;

    public CurrencyAddEvent(BigDecimal amount, UUID target) {
        this.amount = amount;
        this.target = target;
    }

    public BigDecimal getAmount() { return amount; }
    public UUID getTarget() { return target; }
}
