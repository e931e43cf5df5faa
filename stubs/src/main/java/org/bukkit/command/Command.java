// Stand-in for Bukkit's plug-in command.
package org.bukkit.command;

public class Command {
    private String usage;
    private CommandExecutor executor;

    public Command(String usage) { this.usage = usage; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /**
     * Returns nothing, where Bukkit's execute returns a boolean.
     */
    public void execute(CommandSender sender, String label, String[] args) {
        if (executor == null || !executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
