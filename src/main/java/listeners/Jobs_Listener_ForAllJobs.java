/*
 * Takes a percentage share of each Jobs payment for players without the exemption permission. The
 * event's amount is lowered by that share and the share is deposited into the configured account.
 * For example, 50 at rate 0.1 pays the player 45 and the account 5.
 */
package listeners;

import com.gamingmesh.jobs.api.JobsPaymentEvent;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class Jobs_Listener_ForAllJobs implements Listener {
    private Economy eco = null;
    private String account;
    private double tax;
    /**
     * Holds the share of the last taxed payment; it is overwritten on each event.
     */
    private double taxamount;


    @EventHandler
    public void onMoneyPayJob(JobsPaymentEvent event){
        if(event.getPlayer().getPlayer().hasPermission("taxes.notaxes")){

        } else {
            taxamount = event.getAmount() * tax;
            event.setAmount(event.getAmount() - event.getAmount() * tax);
            eco.depositPlayer(account, taxamount);
        }
    }


    public void setEco(Economy eco) {
        this.eco = eco;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setTax(double tax) {
        // A configured 10 becomes 0.1.
        this.tax = tax / 100;
    }
}
