/*
 * Charges a fee on SaneEconomy player-to-player payments. For a PLAYER_PAY transaction whose
 * sender lacks the exemption permission, it withdraws amount times the rate from the sender on top
 * of the payment. That fee goes to the configured account and the sender gets the configured
 * message. The payment is cancelled when the sender's balance equals the amount or cannot cover
 * amount plus fee. Without SaneEconomy loaded, it only logs a console notice.
 */
package listeners;

import net.milkbowl.vault.economy.Economy;

import org.appledash.saneeconomy.economy.transaction.Transaction;
import org.appledash.saneeconomy.economy.transaction.TransactionReason;
import org.appledash.saneeconomy.event.SaneEconomyTransactionEvent;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TransaktionsGebuehr_Listener implements Listener {

    private Economy eco = null;
    private double tax;
    private String account;
    private String taxmessage;


    @EventHandler
    public void onTransaction(SaneEconomyTransactionEvent sane_Event){
        if(Bukkit.getServer().getPluginManager().getPlugin("SaneEconomy")!= null){
            Transaction transaction = sane_Event.getTransaction();
            // Only direct player payments are charged; other transaction reasons pass untouched.
            if(transaction.getReason() == TransactionReason.PLAYER_PAY){
                OfflinePlayer sender = transaction.getSender().tryCastToPlayer();
                if(sender.getPlayer().hasPermission("taxsystem.notaxes")){

                } else {
                    // A balance below the amount returns without cancelling or charging.
                    if(eco.getBalance(sender) < transaction.getAmount()){
                        return;
                    } else if(eco.getBalance(sender) == transaction.getAmount()){
                        sane_Event.setCancelled(true);
                    } else {
                        // Example with rate 0.015 and balance 100: paying 99 needs 100.485 and is
                        // cancelled; paying 50 needs 50.75, so 0.75 is taken.
                        if(eco.getBalance(sender) < transaction.getAmount() + transaction.getAmount() * tax){
                            sane_Event.setCancelled(true);
                        } else {
                            if (eco != null) {
                                eco.withdrawPlayer(sender.getName(), transaction.getAmount() * tax);
                                sender.getPlayer().sendMessage(taxmessage);
                                eco.depositPlayer(account, transaction.getAmount() * tax);
                            } else {
                                throw new IllegalArgumentException();
                            }
                        }
                    }

                }
            }


        } else {

            Bukkit.getConsoleSender().sendMessage("§cBitte SaneEconomy für zusätzliche Funktionen verwenden, oder Developer für Implementierung bitten!");

        }
    }

    public void setTax(double tax){
        // A configured 1.5 becomes 0.015.
        this.tax = tax / 100;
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
