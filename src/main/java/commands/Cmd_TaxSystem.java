/*
 * Command handler that reads the plug-in's configuration on each call and sends the sender one
 * line for each tax that is switched on: the ChestShop buy and sell rates, the SaneEconomy pay
 * rate, the PlotSquared claim charge, the Jobs rate, and the timed tax with its interval. Any
 * argument makes it return false, so Bukkit replies with the command's usage text. If no tax is
 * on, it sends nothing and still returns true.
 */
package commands;

import main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Cmd_TaxSystem implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if(args.length > 0){
            return false;
        }
        FileConfiguration config = JavaPlugin.getPlugin(Main.class).getConfig();
        if(config.getBoolean("taxes.onchestshopbuyactive")){
            sender.sendMessage("§a[TaxSystem]§7ChestShop: buy " + config.getDouble("taxes.onchestshopbuy") + "%, sell " + config.getDouble("taxes.onchestshopsell") + "%");
        }
        if(config.getBoolean("taxes.onsaneeconomypayactive")){
            sender.sendMessage("§a[TaxSystem]§7SaneEconomy pay: " + config.getDouble("taxes.onsaneeconomypay") + "%");
        }
        // This line has no percent sign because the value is a flat sum charged per claim, not a
        // rate.
        if(config.getBoolean("squaredplot.activate")){
            sender.sendMessage("§a[TaxSystem]§7PlotSquared claim: " + config.getDouble("squaredplot.moneyonclaim"));
        }
        if(config.getBoolean("jobs.taxes.all")){
            sender.sendMessage("§a[TaxSystem]§7Jobs: " + config.getDouble("jobs.taxes.percent") + "%");
        }
        if(config.getBoolean("taxes.ontime.active")){
            sender.sendMessage("§a[TaxSystem]§7On time: " + config.getDouble("taxes.ontime.percent") + "% every " + config.getInt("taxes.ontime.timeminutes") + " minutes");
        }
        return true;
    }
}
