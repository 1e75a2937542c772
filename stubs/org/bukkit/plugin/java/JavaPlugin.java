// Stand-in for the Spigot 1.8.8 API class org.bukkit.plugin.java.JavaPlugin: a plug-in's main
// class, given its name, data folder (plugins/<name>/) and declared commands by the loader in
// Server, with config.yml in the data folder, defaults from the config.yml the plug-in ships.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private String name;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private YamlConfiguration config;

    /**
     * Takes the place of Bukkit's loader setting these fields; it must run before any other
     * method, since getConfig and the save methods need dataFolder and server.
     */
    public final void init(Server server, String name, File dataFolder, Collection<String> commandNames) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        for (String command : commandNames) {
            commands.put(command.toLowerCase(), new PluginCommand(command));
        }
    }

    @Override
    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * The command of that name from plugin.yml, or null when plugin.yml does not declare it.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
            if (defaults != null) {
                config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            // When the plug-in ships no config.yml, in is null and Files.copy throws a
            // NullPointerException here, where Bukkit throws an IllegalArgumentException.
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                server.report("Could not save config.yml", e);
            }
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            server.report("Could not save config.yml", e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
