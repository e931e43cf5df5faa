/*
 * Collects a percentage tax on ChestShop trades through the Vault economy. The PreTransactionEvent
 * handler stores the shop owner's name and the trade type in fields. The CurrencyAddEvent handler
 * that fires afterwards reads and clears that type, then moves amount times the buy or sell rate
 * from the receiving player to the configured account. Both handlers therefore share state in one
 * listener instance, and the rates and account must be set through the setters before
 * registration. Shop creation only sends the configured message.
 */
package listeners;

import com.Acrobot.ChestShop.Events.Economy.CurrencyAddEvent;
import com.Acrobot.ChestShop.Events.PreTransactionEvent;
import com.Acrobot.ChestShop.Events.ShopCreatedEvent;

import java.math.BigDecimal;
import java.math.MathContext;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChestShop_Listener implements Listener {
    /**
     * Vault provider injected by setEco; every money move in onChestShop goes through it.
     */
    private Economy eco = null;
    /**
     * Fractions, not percentages: the setters divide by 100.
     */
    private double taxbuy;
    private double taxsell;
    private String account;
    private String taxmessage;
    private String chestname;
    private String type;

    @EventHandler
    public void chestperson(PreTransactionEvent event){
        // Stored for the next CurrencyAddEvent, which compares it with the tax account.
        this.chestname = event.getOwnerAccount().getName();
        this.type = event.getTransactionType().toString();
    }

    @EventHandler
    public void onChestShop(CurrencyAddEvent addEvent){
        // The double rate becomes a BigDecimal rounded to 16 significant digits so it can multiply
        // the event's BigDecimal amount.
        BigDecimal bigdecimalTaxBuy = new BigDecimal(this.taxbuy, MathContext.DECIMAL64);
        BigDecimal bigdecimalTaxSell = new BigDecimal(this.taxsell, MathContext.DECIMAL64);
        OfflinePlayer player = Bukkit.getOfflinePlayer(addEvent.getTarget());
        String type = this.type;
        // Clearing the type means a currency event with no preceding pre-transaction event sees
        // null and is not taxed with a stale type.
        this.type = null;
        if(player.isOnline() && player.getPlayer().hasPermission("taxsystem.notaxes")){

        } else {
            if (eco.getBalance(player) < addEvent.getAmount().multiply(bigdecimalTaxBuy).doubleValue()) {
                return;
            } else {
                // Type is tested first, so chestname is read only after a pre-transaction event
                // has set it; shops owned by the tax account itself are not taxed.
                if (type != null && !chestname.equals(account)) {

                    if (type.equals("BUY")) {
                        // Example: amount 200 with a configured 15 gives 0.15, so 30 leaves the
                        // target and 30 goes to the account.
                        eco.withdrawPlayer(player, addEvent.getAmount().multiply(bigdecimalTaxBuy).doubleValue());
                        eco.depositPlayer(account, addEvent.getAmount().multiply(bigdecimalTaxBuy).doubleValue());
                    }
                    if (type.equals("SELL")) {
                        eco.withdrawPlayer(player, addEvent.getAmount().multiply(bigdecimalTaxSell).doubleValue());
                        eco.depositPlayer(account, addEvent.getAmount().multiply(bigdecimalTaxSell).doubleValue());
                    }

                }

            }
        }

    }

    @EventHandler
    public void onChestShop_Create(ShopCreatedEvent event){
        event.getPlayer().sendMessage(taxmessage);
    }

    public void setTaxbuy(double tax){
        // Example: 15 becomes 0.15.
        taxbuy = tax / 100;
    }

    public void setTaxsell(double tax){
        taxsell = tax / 100;
    }

    public void setEco(Economy eco) {
        this.eco = eco;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setTaxmessage(String taxmessage) {
        this.taxmessage = taxmessage;
    }
}
