// Stand-in for a Bukkit server and the plug-ins TaxSystem hooks.
package org.bukkit;

import com.Acrobot.ChestShop.Events.*;
import com.Acrobot.ChestShop.Events.Economy.CurrencyAddEvent;
import com.Acrobot.ChestShop.Events.PreTransactionEvent.TransactionType;
import com.gamingmesh.jobs.api.JobsPaymentEvent;
import com.github.intellectualsites.plotsquared.bukkit.events.PlayerClaimPlotEvent;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.appledash.saneeconomy.economy.transaction.*;
import org.appledash.saneeconomy.event.SaneEconomyTransactionEvent;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server implements BukkitScheduler {
    final Map<String, Player> players = new LinkedHashMap<>();
    private Map<String, Command> commands = new HashMap<>();
    private List<Listener> listeners = new ArrayList<>();
    private Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;
    private Economy eco = new Economy();
    private List<String> plugins;

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), args);
        Scanner console = new Scanner(System.in);
        for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop"); ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }

    public Server(File pluginsFolder, String... plugins) throws Exception {
        this.plugins = Arrays.asList(plugins.length > 0 ? plugins : "Vault ChestShop SaneEconomy PlotSquared Jobs".split(" "));
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    /**
     * Bukkit hands out separate manager objects; here the server itself is returned as plug-in
     * manager, services manager and scheduler.
     */
    public Server getPluginManager() { return this; }
    public Server getServicesManager() { return this; }
    public BukkitScheduler getScheduler() { return this; }

    /**
     * Ignores the plugin and returns the task count as the id, never the -1 that Bukkit gives when
     * scheduling fails.
     */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + delay, period});
        return tasks.size();
    }

    public Command getPluginCommand(String name) { return commands.get(name); }
    public boolean isPluginEnabled(String name) { return plugins.contains(name); }
    /**
     * Returns the name itself rather than a Plugin object, and null when the name is not listed.
     */
    public Object getPlugin(String name) { return isPluginEnabled(name) ? name : null; }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return service.isInstance(eco) ? new RegisteredServiceProvider<>(service.cast(eco)) : null;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * Unlike Bukkit, there are no priorities or ignoreCancelled: matching handlers run in
     * registration order, and a handler's exception is printed rather than logged.
     */
    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        System.out.println("Event error: " + e.getCause());
                    }
                }
            }
        }
    }

    private Player player(String name) { return players.computeIfAbsent(name, Player::new); }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join": case "quit": player(words[1]).setOnline(words[0].equals("join")); break;
            case "perm": player(words[1]).addPermission(words[2]); break;
            case "give": eco.depositPlayer(player(words[1]).getName(), Double.parseDouble(words[2])); break;
            case "bal": System.out.println(words[1] + " " + eco.getBalance(player(words[1]))); break;
            case "shop": callEvent(new ShopCreatedEvent(player(words[1]))); break;
            case "buy":
            case "sell":
                boolean buy = words[0].equals("buy");
                Player receiver = player(buy ? words[2] : words[1]);
                BigDecimal price = new BigDecimal(words[3]);
                callEvent(new PreTransactionEvent(player(words[2]), buy ? TransactionType.BUY : TransactionType.SELL));
                eco.withdrawPlayer(player(buy ? words[1] : words[2]), price.doubleValue());
                callEvent(new CurrencyAddEvent(price, receiver.getUniqueId()));
                eco.depositPlayer(receiver.getName(), price.doubleValue());
                break;
            case "pay":
                double amount = Double.parseDouble(words[3]);
                SaneEconomyTransactionEvent payment = new SaneEconomyTransactionEvent(new Transaction(player(words[1]), amount, TransactionReason.PLAYER_PAY));
                callEvent(payment);
                if (payment.isCancelled()) {
                    System.out.println("Payment cancelled.");
                } else {
                    eco.withdrawPlayer(words[1], amount);
                    eco.depositPlayer(player(words[2]).getName(), amount);
                }
                break;
            case "job":
                JobsPaymentEvent job = new JobsPaymentEvent(player(words[1]), Double.parseDouble(words[2]));
                callEvent(job);
                eco.depositPlayer(words[1], job.getAmount());
                break;
            case "claim":
                PlayerClaimPlotEvent claim = new PlayerClaimPlotEvent(player(words[1]));
                callEvent(claim);
                System.out.println(claim.isCancelled() ? "Claim cancelled." : words[1] + " claimed the plot.");
                break;
            case "wait":
                for (long end = tick + Long.parseLong(words[1]) * 1200; tick < end; tick++) {
                    tasks.forEach((task, times) -> {
                        if (times[0] <= tick) {
                            times[0] += times[1];
                            task.run();
                        }
                    });
                }
                break;
            default:
                Command command = commands.get(words[0]);
                if (command == null) {
                    System.out.println("Unknown command: " + words[0]);
                } else {
                    command.execute(Bukkit.getConsoleSender(), words[0], Arrays.copyOfRange(words, 1, words.length));
                }
        }
    }
}
