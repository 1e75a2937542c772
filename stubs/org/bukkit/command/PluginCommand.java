// Stand-in for the Spigot 1.8.8 API class org.bukkit.command.PluginCommand: a command declared in
// a plugin.yml, run by the executor the plug-in sets.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    /**
     * Starts with no executor; a server's defaults to the owning plug-in.
     */
    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
