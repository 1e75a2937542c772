/*
 * Base for the game's tests. Each test writes files into a fresh temporary server folder, starts
 * the plug-in through start or startGame, and drives players with join, move and command. Results
 * are read from player messages, and from the database with query and update. The database
 * connection always comes from the shipped config.yml, not from replaced values. stop disables the
 * plug-in after each test and fails it when the server recorded exceptions.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;

import de.raldeto.gungame.listeners.Events;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in on the stand-in server, in a new server folder, against the MariaDB that
 * config.yml names. The game's tables are emptied before each start.
 */
public abstract class ServerTest {

    /**
     * A new root for each test, so files written by one test do not reach the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Null until start runs. stop checks it, so a test that disables the plug-in itself sets it to
     * null to skip a second disable.
     */
    protected Server server;
    protected GunGamePlugin plugin;

    /**
     * Starts the game: the spawn area runs from (-5, 60, -5) to (5, 70, 5), the spawn is at (0.5,
     * 64, 0.5).
     */
    protected void startGame(Object... config) throws Exception {
        StringBuilder locations = new StringBuilder();
        // Each row is name, x, y, z; spawn1 and spawn2 are the corners of the area given in the
        // method's comment.
        String[][] spawns = {{"spawn", "0.5", "64", "0.5"}, {"spawn1", "-5", "60", "-5"}, {"spawn2", "5", "70", "5"}};
        for (String[] spawn : spawns) {
            locations.append(spawn[0]).append(":\n  world: world\n  x: ").append(spawn[1]).append("\n  y: ").append(spawn[2])
                    .append("\n  z: ").append(spawn[3]).append("\n  yaw: 0.0\n  pitch: 0.0\n");
        }
        write("plugins/GunGame/locations.yml", locations.toString());
        start(config);
    }

    /**
     * Starts the server; config holds keys and values that replace those of the shipped
     * config.yml.
     */
    protected void start(Object... config) throws Exception {
        if (config.length > 0) {
            YamlConfiguration changed = shippedConfig();
            // Values are read as key, value pairs, so config needs an even length; an odd count
            // ends with an ArrayIndexOutOfBoundsException. For example, ("port", "1") sets port to
            // 1.
            for (int i = 0; i < config.length; i += 2) {
                changed.set((String) config[i], config[i + 1]);
            }
            // The whole shipped config is saved along with the changes, so keys not named keep
            // their shipped values.
            new File(folder.getRoot(), "plugins/GunGame").mkdirs();
            changed.save(new File(folder.getRoot(), "plugins/GunGame/config.yml"));
        }
        // Emptying rather than dropping keeps the tables between tests. An SQLException here means
        // the table is absent, and the plug-in creates it when enabled.
        for (String table : new String[]{"GungameStats", "GungameAchievements", "GungameLanguages"}) {
            try {
                update("DELETE FROM " + table);
            } catch (SQLException e) {
                // not there yet: enabling creates it
            }
        }
        // These static maps outlive a server, so they are cleared to keep damage records from one
        // test out of the next.
        Events.lastDamage.clear();
        Events.damager.clear();
        server = new Server(folder.getRoot());
        server.installPlugin("CoinAPI");
        plugin = (GunGamePlugin) server.enablePlugin();
        server.tick(3);
    }

    @After
    public void stop() {
        if (server != null) {
            server.disablePlugin();
            // Checked after disabling, so exceptions thrown while shutting down also fail the
            // test.
            assertEquals("exceptions on the server", Collections.emptyList(), server.getErrors());
        }
    }

    protected void write(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    protected static YamlConfiguration shippedConfig() {
        // Reads config.yml from the test classpath, never the copy in the server folder, so keys
        // replaced through start do not change it.
        return YamlConfiguration.loadConfiguration(new InputStreamReader(
                ServerTest.class.getClassLoader().getResourceAsStream("config.yml"), StandardCharsets.UTF_8));
    }

    protected static Connection connect() throws SQLException {
        YamlConfiguration config = shippedConfig();
        // Builds a MySQL URL host:port/database from the shipped config. Each call opens a new
        // connection, which the callers close with try-with-resources.
        return DriverManager.getConnection("jdbc:mysql://" + config.getString("host") + ":" + config.getString("port") + "/"
                + config.getString("database"), config.getString("username"), config.getString("password"));
    }

    protected static void update(String sql, Object... values) throws SQLException {
        try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(sql)) {
            // JDBC parameters count from 1, hence i + 1.
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }

    /**
     * The first column of the first row, or null.
     */
    protected static String query(String sql, Object... values) throws SQLException {
        try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            try (ResultSet rs = statement.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    protected static String uuid(String name) {
        // A type 3 UUID built from "OfflinePlayer:" plus the name, so the same name always gives
        // the same UUID.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * Stores English as the player's language, as the network's lobby does.
     */
    protected static void english(String name) throws SQLException {
        update("INSERT INTO GungameLanguages (Name, UUID, Language) VALUES (?, ?, ?)", name, uuid(name), "English");
    }

    protected static String stat(String column, String name) throws SQLException {
        // column is placed into the SQL text and not bound, so it must be a column name; only the
        // player name is a parameter.
        return query("SELECT " + column + " FROM GungameStats WHERE Name = ?", name);
    }

    protected static String achievement(String column, String name) throws SQLException {
        return query("SELECT " + column + " FROM GungameAchievements WHERE Name = ?", name);
    }

    /**
     * A player who logs in and joins, after the five ticks that the kit waits for.
     */
    protected Player join(String name, String... permissions) {
        Player player = server.join(name, permissions);
        // Ticks before returning, so the kit is already in the inventory when the test checks it.
        server.tick(5);
        return player;
    }

    /**
     * The player walks out of the spawn area to (x, 64, 20).
     */
    protected Player outside(Player player, int x) {
        server.move(player, x, 64, 20);
        return player;
    }

    protected void command(Player player, String line) {
        server.dispatchCommand(player, line);
    }

    /**
     * The leader invites each member, who accepts.
     */
    protected void team(Player leader, Player... members) {
        // Invite and accept alternate for each member, so every member has joined before the next
        // is invited.
        for (Player member : members) {
            command(leader, "team invite " + member.getName());
            command(member, "team accept " + leader.getName());
        }
    }

    protected static String last(Player player) {
        List<String> messages = player.getMessages();
        // Null when the player has received no message yet.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    protected String text(String key) {
        // Expected texts come from the German messages, so checks built with text expect German
        // unless the player was set to English.
        return plugin.getGermanMessages().load(key);
    }

    protected String pr() {
        return plugin.message("pr");
    }
}
