/*
 * Charges a flat fee for each plot claim. If the player's balance is below the fee, the claim is
 * cancelled; otherwise the fee is withdrawn from the player and deposited into the named account.
 * All three setters must run before the first claim, because eco starts null.
 */
package listeners;

import com.github.intellectualsites.plotsquared.bukkit.events.PlayerClaimPlotEvent;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlotSquared_Listener implements Listener {
    private Economy eco = null;
    private String account;
    private double moneyonclaim;

    @EventHandler
    public void onPlotClaim(PlayerClaimPlotEvent event){
        // A balance exactly equal to the fee is not cancelled, so a player with 500 facing a fee
        // of 500 ends at 0.
        if(eco.getBalance(event.getPlayer()) < moneyonclaim){
            event.setCancelled(true);
        } else {
            eco.withdrawPlayer(event.getPlayer(), moneyonclaim);
            eco.depositPlayer(account, moneyonclaim);
        }
    }

    public void setEco(Economy eco) {
        this.eco = eco;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMoneyonclaim(double moneyonclaim) {
        this.moneyonclaim = moneyonclaim;
    }
}
