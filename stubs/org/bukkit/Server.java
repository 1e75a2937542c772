// Stand-in for the Spigot 1.8.8 server (the org.bukkit.Server interface and the server behind
// it), kept plain: the online players, worlds, scheduler, plug-ins and their events. It loads the
// plug-in from the plugin.yml on the class path, in a server folder where plugins/<name>/ is the
// plug-in's data folder, and hands it what players do, as a server would. Bukkit.getVersion() says
// "(MC: 1.8.8)", or the version that the system property standin.version names.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File root;
    private final String version;
    private final Logger logger = Logger.getAnonymousLogger();
    private final List<String> log = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Messenger messenger = new Messenger();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<UUID, Player> known = new LinkedHashMap<>();
    private JavaPlugin plugin;

    public Server(File root) {
        this.root = root;
        this.version = System.getProperty("standin.version", "1.8.8");
        root.mkdirs();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.add(record.getMessage());
                System.out.println("[Server " + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(System.out);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Bukkit.setServer(this);
    }

    public File getRoot() {
        return root;
    }

    public String getVersion() {
        return "git-Spigot-standin (MC: " + version + ")";
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * Everything the server's logger was given, in order.
     */
    public List<String> getLog() {
        return log;
    }

    /**
     * The exceptions that a plug-in's handler, command or task threw, which a server only logs.
     */
    public List<Throwable> getErrors() {
        return errors;
    }

    public void report(String what, Throwable e) {
        errors.add(e);
        logger.log(Level.SEVERE, what, e);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public World getWorld(String name) {
        // An unknown name creates an empty world here; a server returns null for a world it has
        // not loaded.
        return worlds.computeIfAbsent(name, World::new);
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(players.values()));
    }

    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    /**
     * The online player of that name, else the one whose name starts with it and is closest in
     * length, else null.
     */
    public Player getPlayer(String name) {
        Player found = null;
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    public int broadcastMessage(String message) {
        return Bukkit.broadcastMessage(message);
    }

    /**
     * Makes another plug-in of the network, known by name only, installed on this server.
     */
    public void installPlugin(String name) {
        pluginManager.addPlugin(() -> name);
    }

    /**
     * Reads plugin.yml from the class path, creates its main class and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin enablePlugin() throws ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String name = (String) description.get("name");
        Map<String, Object> commands = (Map<String, Object>) description.getOrDefault("commands", Collections.emptyMap());
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name), commands.keySet());
        pluginManager.addPlugin(plugin);
        logger.info("Enabling " + name);
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            report("Error occurred while enabling " + name, e);
        }
        return plugin;
    }

    /**
     * Leaves the plug-in's tasks and listeners in place; a server cancels and unregisters them on
     * disable.
     */
    public void disablePlugin() {
        logger.info("Disabling " + plugin.getName());
        try {
            plugin.onDisable();
        } catch (RuntimeException e) {
            report("Error occurred while disabling " + plugin.getName(), e);
        }
    }

    public <T extends Event> T callEvent(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    /**
     * A player logs in, holding the given permissions, and joins; null when the login is refused.
     * A player who was here before comes back as they left (inventory, health, place), respawned
     * if they left dead.
     */
    public Player join(String name, String... permissions) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        Player player = known.get(id);
        if (player == null) {
            player = new Player(this, name, id, getWorld("world").getSpawnLocation());
            known.put(id, player);
        }
        player.getPermissions().clear();
        player.getPermissions().addAll(Arrays.asList(permissions));
        player.spigot().respawn();
        PlayerLoginEvent login = callEvent(new PlayerLoginEvent(player));
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            logger.info(name + " lost connection: " + login.getKickMessage());
            return null;
        }
        players.put(id, player);
        logger.info(name + " joined the game");
        PlayerJoinEvent join = callEvent(new PlayerJoinEvent(player, "§e" + name + " joined the game"));
        if (join.getJoinMessage() != null) {
            broadcastMessage(join.getJoinMessage());
        }
        return player;
    }

    public void quit(Player player) {
        PlayerQuitEvent quit = callEvent(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game"));
        players.remove(player.getUniqueId());
        logger.info(player.getName() + " left the game");
        if (quit.getQuitMessage() != null) {
            broadcastMessage(quit.getQuitMessage());
        }
    }

    /**
     * Runs "/name args" for the sender, as typed; a plug-in's exception is answered as a server
     * does.
     */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        // Only the plug-in's commands are found, none built in; a false from onCommand sends
        // nothing, where a server sends the command's usage text.
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.getExecutor().onCommand(sender, command, words[0], args);
        } catch (RuntimeException e) {
            report("Unhandled exception executing command '" + line + "' in plugin " + plugin.getName(), e);
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
        }
    }

    public void chat(Player player, String message) {
        AsyncPlayerChatEvent chat = callEvent(new AsyncPlayerChatEvent(player, message));
        if (!chat.isCancelled()) {
            // Broadcasts the typed message to everyone; a server formats the event's message and
            // sends it to the event's recipients.
            broadcastMessage("<" + player.getDisplayName() + "> " + message);
        }
    }

    /**
     * One player hits another; damage that is not cancelled lowers the victim's health and can
     * kill.
     */
    public boolean hit(Player attacker, Player victim, double damage) {
        EntityDamageByEntityEvent event = callEvent(new EntityDamageByEntityEvent(attacker, victim));
        if (!event.isCancelled() && !victim.isDead()) {
            victim.setHealth(Math.max(0, victim.getHealth() - damage));
        }
        return !event.isCancelled();
    }

    /**
     * The player walks to the block position; a cancelled move puts them back.
     */
    public boolean move(Player player, int x, int y, int z) {
        Location from = player.getLocation();
        Location to = new Location(from.getWorld(), x + 0.5, y, z + 0.5, from.getYaw(), from.getPitch());
        player.teleport(to);
        if (callEvent(new PlayerMoveEvent(player)).isCancelled()) {
            player.teleport(from);
            return false;
        }
        return true;
    }

    public void use(Player player, int slot) {
        callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(slot)));
    }

    public boolean click(Player player) {
        return !callEvent(new InventoryClickEvent(player)).isCancelled();
    }

    /**
     * Calls a cancellable event and tells whether it went through.
     */
    public boolean allowed(Cancellable event) {
        pluginManager.callEvent((Event) event);
        return !event.isCancelled();
    }

    public void hunger(Player player) {
        FoodLevelChangeEvent event = callEvent(new FoodLevelChangeEvent(player, player.getFoodLevel() - 1));
        if (!event.isCancelled()) {
            player.setFoodLevel(event.getFoodLevel());
        }
    }

    public ServerListPingEvent ping() {
        return callEvent(new ServerListPingEvent("A Minecraft Server", players.size(), 20));
    }

    /**
     * Lets the server run that many ticks.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }
}
