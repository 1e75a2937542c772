package de.raldeto.gungame.utils;

import de.raldeto.gungame.GunGamePlugin;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps the named locations (spawn, spawn1, spawn2) in locations.yml in the plugin's data folder,
 * each as world, x, y, z, yaw and pitch under its name.
 */
public class LocationsFile {

    private final File file = new File(GunGamePlugin.getInstance().getDataFolder(), "locations.yml");

    public void save(String name, Location location) {
        // The file is read again on each save so that other stored names are kept and only this
        // name's keys are replaced.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        config.set(name + ".world", location.getWorld().getName());
        config.set(name + ".x", location.getX());
        config.set(name + ".y", location.getY());
        config.set(name + ".z", location.getZ());
        config.set(name + ".yaw", location.getYaw());
        config.set(name + ".pitch", location.getPitch());
        try {
            // The data folder may not exist before the first save. A false result from mkdirs, as
            // when it already exists, is ignored.
            file.getParentFile().mkdirs();
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Location loadFile(String name) {
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        // Missing keys read as 0 through getDouble. Yaw and pitch are stored as doubles and
        // narrowed back to float.
        return new Location(Bukkit.getWorld(config.getString(name + ".world")), config.getDouble(name + ".x"),
                config.getDouble(name + ".y"), config.getDouble(name + ".z"),
                (float) config.getDouble(name + ".yaw"), (float) config.getDouble(name + ".pitch"));
    }

    /**
     * The game is on only when all three locations are stored.
     */
    public void locations() {
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        // Only the presence of each section is checked, not whether its world is loaded.
        GunGamePlugin.getInstance().setLocations = config.contains("spawn") && config.contains("spawn1") && config.contains("spawn2");
    }
}
