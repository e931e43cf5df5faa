// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private static JavaPlugin plugin;
    private File dataFolder;
    private FileConfiguration config;

    public JavaPlugin() { plugin = this; }
    /**
     * Returns the last plug-in constructed, cast to the given type, rather than one looked up by
     * class.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(plugin); }
    public void onEnable() {}
    public Server getServer() { return Bukkit.getServer(); }
    public File getDataFolder() { return dataFolder; }

    public void setDataFolder(File dataFolder) throws IOException {
        this.dataFolder = dataFolder;
        config = new FileConfiguration(new File(dataFolder, "config.yml"));
    }

    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
    public Command getCommand(String name) { return getServer().getPluginCommand(name); }
    public FileConfiguration getConfig() { return config; }
    public void saveConfig() throws IOException { config.save(); }
}
