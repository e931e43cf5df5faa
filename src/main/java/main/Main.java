/*
 * Plugin entry point, which on enable binds Vault's Economy provider and writes a default config
 * if none exists. It then registers the command executor and builds each listener only when its
 * target plugin is enabled and its config switch is on. Each listener gets the shared economy, the
 * account name and its rate through setters before registration, because the handlers read those
 * fields. It also schedules repeating tasks that withdraw a percentage of players' balances. If no
 * economy is found, it logs and returns before anything is registered.
 */
package main;

import commands.Cmd_TaxSystem;

import java.io.File;

import listeners.ChestShop_Listener;
import listeners.Jobs_Listener_ForAllJobs;
import listeners.PlotSquared_Listener;
import listeners.TransaktionsGebuehr_Listener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin {

    /**
     * Filled by setupEconomy; shared with every listener and scheduled task.
     */
    private Economy eco = null;

    @Override
    public void onEnable() {
        // Must run first, since all listeners and tasks are handed eco.
        if(!setupEconomy()){
            Bukkit.getConsoleSender().sendMessage("§a[TaxSystem]§cNo economy found!");
            return;
        }
        Bukkit.getConsoleSender().sendMessage("§a[TaxSystem]§cPlugin is activated!");
        // Runs before any getConfig read, so a first start sees the defaults it sets.
        createConfig();
        getCommand("taxsystem").setExecutor(new Cmd_TaxSystem());

        // This one switch enables both the buy and sell rates.
        if(getServer().getPluginManager().isPluginEnabled("ChestShop") && getConfig().getBoolean("taxes.onchestshopbuyactive")){
            ChestShop_Listener chestShop_listener = new ChestShop_Listener();
            chestShop_listener.setEco(eco);
            chestShop_listener.setAccount(getConfig().getString("moneyaccount.name"));
            chestShop_listener.setTaxmessage(getConfig().getString("messages.onchestshopcreate"));
            // Whole percentages from the config; the setters turn them into fractions.
            chestShop_listener.setTaxbuy(getConfig().getDouble("taxes.onchestshopbuy"));
            chestShop_listener.setTaxsell(getConfig().getDouble("taxes.onchestshopsell"));
            getServer().getPluginManager().registerEvents(chestShop_listener, this);
        }

        if(getServer().getPluginManager().isPluginEnabled("SaneEconomy") && getConfig().getBoolean("taxes.onsaneeconomypayactive")){
            TransaktionsGebuehr_Listener transaktionsGebuehr_listener = new TransaktionsGebuehr_Listener();
            transaktionsGebuehr_listener.setEco(eco);
            transaktionsGebuehr_listener.setAccount(getConfig().getString("moneyaccount.name"));
            transaktionsGebuehr_listener.setTaxmessage(getConfig().getString("messages.onsaneeconomypay"));
            transaktionsGebuehr_listener.setTax(getConfig().getDouble("taxes.onsaneeconomypay"));
            getServer().getPluginManager().registerEvents(transaktionsGebuehr_listener, this);
        }

        // This listener receives a flat amount per claim rather than a percentage.
        if(getServer().getPluginManager().isPluginEnabled("PlotSquared") && getConfig().getBoolean("squaredplot.activate")){
            PlotSquared_Listener plotSquared_listener = new PlotSquared_Listener();
            plotSquared_listener.setEco(eco);
            plotSquared_listener.setAccount(getConfig().getString("moneyaccount.name"));
            plotSquared_listener.setMoneyonclaim(getConfig().getDouble("squaredplot.moneyonclaim"));
            getServer().getPluginManager().registerEvents(plotSquared_listener, this);
        }

        if(getServer().getPluginManager().isPluginEnabled("Jobs")){
            // Only the all-jobs mode registers a listener.
            if(getConfig().getBoolean("jobs.taxes.all")){
                Jobs_Listener_ForAllJobs jobs_listener = new Jobs_Listener_ForAllJobs();
                jobs_listener.setEco(eco);
                jobs_listener.setTax(getConfig().getDouble("jobs.taxes.percent"));
                jobs_listener.setAccount(getConfig().getString("moneyaccount.name"));
                getServer().getPluginManager().registerEvents(jobs_listener, this);
            }
            if(!getConfig().getBoolean("jobs.taxes.all")){

            }
        }

        if(getConfig().getBoolean("taxes.ontime.active")){
            // Example: 10 becomes 0.1.
            double taxontimepercent = getConfig().getDouble("taxes.ontime.percent") / 100;
            String consoletaxmessage = getConfig().getString("messages.ontime.consoletaxmessage");
            BukkitScheduler scheduler = getServer().getScheduler();
            // period in ticks: 1200 ticks per minute
            if(getConfig().getBoolean("taxes.ontime.offlineplayers")){
                // Each enabled mode schedules its own task with delay 0, so it runs at once and
                // then every timeminutes times 1200 ticks (1 minute gives 1200). Enabling
                // overlapping modes taxes the same player once per task each period.
                scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
                    @Override
                    public void run() {
                        for(OfflinePlayer offlinePlayer : Bukkit.getOfflinePlayers()){
                            // Online players are skipped here; only absent ones are taxed.
                            if(offlinePlayer.isOnline()){

                            } else {
                                // With a rate below 1 this holds only for a positive balance, so
                                // zero or negative balances are left alone. Example: balance 200
                                // at 0.1 loses 20.
                                if(eco.getBalance(offlinePlayer) > taxontimepercent * eco.getBalance(offlinePlayer)){
                                    eco.withdrawPlayer(offlinePlayer, taxontimepercent * eco.getBalance(offlinePlayer));
                                }

                            }

                        }
                        // Sent once per run, after all players are processed.
                        Bukkit.getConsoleSender().sendMessage(consoletaxmessage);
                    }
                },0, getConfig().getInt("taxes.ontime.timeminutes") * 1200);
            }
            if(getConfig().getBoolean("taxes.ontime.onlineplayers")){
                scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
                    @Override
                    public void run() {
                        // Covers only players currently connected.
                        for(Player player : Bukkit.getOnlinePlayers()){
                            if(eco.getBalance(player) > taxontimepercent * eco.getBalance(player)){
                                eco.withdrawPlayer(player, taxontimepercent * eco.getBalance(player));
                            }
                        }
                        Bukkit.getConsoleSender().sendMessage(consoletaxmessage);
                    }
                },0, getConfig().getInt("taxes.ontime.timeminutes") * 1200);
            }
            if(getConfig().getBoolean("taxes.ontime.onlineandoffline")){
                scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
                    @Override
                    public void run() {
                        for(OfflinePlayer offlinePlayer : Bukkit.getOfflinePlayers()){
                            // No online check here, so every player returned by getOfflinePlayers
                            // is taxed.
                            if(eco.getBalance(offlinePlayer) > taxontimepercent * eco.getBalance(offlinePlayer)){
                                eco.withdrawPlayer(offlinePlayer, taxontimepercent * eco.getBalance(offlinePlayer));
                            }
                        }
                        Bukkit.getConsoleSender().sendMessage(consoletaxmessage);
                    }
                },0, getConfig().getInt("taxes.ontime.timeminutes") * 1200);
            }
        }
    }

    /**
     * Writes defaults only when config.yml is absent; an existing file is kept as is, and keys
     * missing from it are not added. Exceptions are printed and swallowed, so onEnable continues
     * with whatever config is loaded.
     */
    public void createConfig() {
        try {
          // Creates the folder before saveConfig writes into it.
          if (!getDataFolder().exists())
            getDataFolder().mkdirs();
          File file = new File(getDataFolder(), "config.yml");
          if (!file.exists()) {
            getLogger().info("Config.yml not found, creating...");
              // Rates are stored as whole percentages.
              getConfig().set("taxes.onchestshopbuy", 15);
              getConfig().set("taxes.onchestshopsell", 15);
              getConfig().set("taxes.onchestshopbuyactive", true);
              getConfig().set("taxes.onsaneeconomypay", 1.5);
              getConfig().set("taxes.onsaneeconomypayactive", true);
              getConfig().set("taxes.ontime.active", false);
              getConfig().set("taxes.ontime.offlineplayers", false);
              getConfig().set("taxes.ontime.onlineplayers", false);
              getConfig().set("taxes.ontime.onlineandoffline", false);
              // One minute, which gives a 1200-tick period.
              getConfig().set("taxes.ontime.timeminutes", 1);
              getConfig().set("taxes.ontime.percent", 10);
              getConfig().set("messages.ontime.consoletaxmessage", "§Taxes were made!");
              getConfig().set("squaredplot.moneyonclaim", 500);
              getConfig().set("squaredplot.activate", false);
              getConfig().set("jobs.taxes.all", false);
              getConfig().set("jobs.taxes.percent", 10);
              getConfig().set("messages.onchestshopcreate", "§c[Steuersystem]§7Dir werden bei jedem Verkauf, 15% an Steuern abgezogen!");
              getConfig().set("messages.onsaneeconomypay", "§c[Steuersystem]§7Dir wurden 1.5% Transaktionsgebühr verrechnet!");
              getConfig().set("moneyaccount.name", "SC_Staat");
              saveConfig();
          } else {
            getLogger().info("Config.yml found, loading...");
          }
        } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Returns false when Vault is not loaded or no Economy provider is registered. On success it
     * stores the provider in eco and returns true.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        // Vault can be loaded without any economy plugin registering with it.
        if (rsp == null) {
            return false;
        }
        eco = rsp.getProvider();
        return true;
    }
}
