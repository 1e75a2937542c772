/*
 * Starts and stops a level-based PvP game plugin on a Bukkit server. On enable it loads the config
 * and stored locations, registers commands, listeners and message files, and connects the
 * database. When locations are set, it also prepares each player already online: it teleports
 * them, loads their language, sets level 0, gives the kit and builds the scoreboard. One static
 * instance shares live maps of players, teams, leaders, invites, levels and per-player languages
 * that other classes read and change. Messages come from each player's own file, or from the
 * German file when there is no player. getLevel(Player) turns a stored level into a weapon, armour
 * and a star item, each made unbreakable by itemBuilder, and fires one-time achievements and
 * broadcasts at set levels.
 */
package de.raldeto.gungame;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import de.raldeto.gungame.commands.BuildCommand;
import de.raldeto.gungame.commands.GunGameCommand;
import de.raldeto.gungame.commands.LeaveCommand;
import de.raldeto.gungame.commands.ResetCommand;
import de.raldeto.gungame.commands.StatsCommand;
import de.raldeto.gungame.commands.TeamCommand;
import de.raldeto.gungame.languages.EnglishMessages;
import de.raldeto.gungame.languages.GermanMessages;
import de.raldeto.gungame.languages.MessagesFile;
import de.raldeto.gungame.listeners.Achievements;
import de.raldeto.gungame.listeners.ChatListener;
import de.raldeto.gungame.listeners.DeathListener;
import de.raldeto.gungame.listeners.Events;
import de.raldeto.gungame.listeners.InventoryClickListener;
import de.raldeto.gungame.listeners.JoinListener;
import de.raldeto.gungame.listeners.LoginListener;
import de.raldeto.gungame.listeners.Motd;
import de.raldeto.gungame.listeners.MoveListener;
import de.raldeto.gungame.listeners.QuitListener;
import de.raldeto.gungame.utils.LocationsFile;
import de.raldeto.gungame.utils.PluginMessage;
import de.raldeto.gungame.utils.SQL;
import de.raldeto.gungame.utils.ScoreboardHandler;
import de.raldeto.gungame.utils.Signs;
import com.cryptomorin.xseries.XMaterial;
import de.raldeto.gungame.version.Versions;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server builds one object of this class, calls onEnable on start and onDisable on stop, and
 * getInstance hands that same object to the rest of the plugin.
 */
public class GunGamePlugin extends JavaPlugin {

    /**
     * UUIDs of the players taking part. For players already online at enable time, onEnable adds
     * them here after their kit and language are set. Being an ArrayList, it allows duplicate
     * UUIDs and its contains and remove calls scan the whole list.
     */
    private final ArrayList<UUID> players = Lists.newArrayList();

    /**
     * UUID list shared through getBuild; this class only creates it and hands it out.
     */
    private final ArrayList<UUID> build = Lists.newArrayList();

    /**
     * Team number per player UUID. It works as a pair with teamLeader, which maps the other way
     * from a team number to its leader, so code that forms or breaks a team has to change both
     * maps to keep them in step.
     */
    private final HashMap<UUID, Integer> teams = Maps.newHashMap();
    private final HashMap<Integer, UUID> teamLeader = Maps.newHashMap();

    /**
     * Current game level per player UUID. getLevel(Player) reads it to choose the kit and stores 0
     * for a player who has no entry; onEnable seeds 0 for each player already online.
     */
    private final HashMap<UUID, Integer> level = Maps.newHashMap();

    /**
     * Integer value kept per invited player's UUID, handed out live through getInvites.
     */
    private final HashMap<UUID, Integer> invites = Maps.newHashMap();

    /**
     * Message file chosen for each player. message(Player, ...) reads it, so a player needs an
     * entry here before any per-player text is built; onEnable fills it from the database for
     * players already online.
     */
    private final HashMap<UUID, MessagesFile> language = Maps.newHashMap();
    /**
     * Built once in register. The German file also answers console senders and every lookup made
     * without a player, such as the console notices in onEnable and onDisable.
     */
    private GermanMessages germanMessages;
    private EnglishMessages englishMessages;

    /**
     * Created in onEnable and asked to load via locations() before register runs, so
     * registerLocations can then read the three named spawn points through loadFile.
     */
    private LocationsFile locationsFile;

    /**
     * Created only when setLocations is true, so it stays null otherwise; onDisable checks for
     * that, and getSigns can return null.
     */
    private Signs signs;

    /**
     * Server-version helper from Versions.currentVersion(). It is used for the tab list and by
     * itemBuilder for every kit item, so it must be set before getLevel or itemBuilder run.
     */
    private Versions version;

    /**
     * Database access created and connected in registerSQL. Being public, it lets other classes
     * share the one connection, which onDisable closes.
     */
    public SQL sql;

    /**
     * Filled from the config keys of the same names in registerSQL, just before the SQL object is
     * created and connected.
     */
    public String host, port, database, username, password;

    /**
     * When false, register skips spawns and signs and onEnable skips setting up the players
     * already online.
     */
    public boolean setLocations;

    /**
     * Spawn points loaded by name from the locations file. Only spawn is used in this class:
     * onEnable teleports players to a copy of it with a random yaw.
     */
    public Location spawn1, spawn2, spawn;

    /**
     * Read from the config keys max_players and kill in register; getInt returns 0 when a key is
     * absent.
     */
    public int MAX_PLAYERS, kill;

    /**
     * Read from the config key lobbyWorld; getString returns null when the key is absent.
     */
    public String lobbyWorld;

    /**
     * Set first thing in onEnable and returned by getInstance; it is null before the server has
     * enabled the plugin.
     */
    private static GunGamePlugin instance;

    /**
     * The order of steps matters here. The config file must exist before register reads it,
     * register must connect the database before the loop asks it for languages, and each player's
     * language must be stored before getLevel names the star item from it.
     */
    @Override
    public void onEnable() {
        // Assigned before anything else so that getInstance already returns this plugin to any
        // code run from here on, including the listeners and commands built in register.
        instance = this;

        // Copies the bundled config.yml into the data folder only when no file is there yet, so an
        // edited config is kept.
        saveDefaultConfig();

        locationsFile = new LocationsFile();
        locationsFile.locations();

        // Chosen before the player loop because both the tab call and itemBuilder, reached through
        // getLevel, go through this helper.
        version = Versions.currentVersion();

        // Reads config values, registers commands and listeners, builds message files, loads
        // spawns and signs when locations are set, and connects the database last.
        register();

        // Players already online when the plugin is enabled, for example after a reload, are set
        // up here one by one, in the same order for each.
        if (setLocations) {
            Random random = new Random();
            // Experience, health, food and inventory are reset first so the player starts from a
            // blank state before the level-0 kit is handed out.
            for (Player all : Bukkit.getOnlinePlayers()) {
                all.setExp(0);
                all.setLevel(0);
                all.setHealth(20);
                all.setFoodLevel(20);
                all.getInventory().clear();

                // Adventure mode keeps players from breaking blocks by hand while in the arena.
                all.setGameMode(GameMode.ADVENTURE);

                // nextInt(4) gives 0 to 3, so the yaw is -90, 0, 90 or 180. For example, i = 2
                // gives -90 + 2 * 90 = 90, so each player faces one of the four axis directions at
                // random.
                int i = random.nextInt(4);
                float yaw = -90.0f + (i * 90);
                // The local named spawn is a clone of the field this.spawn, so setting its yaw
                // leaves the stored spawn point unchanged for the next player.
                Location spawn = this.spawn.clone();
                spawn.setYaw(yaw);
                all.teleport(spawn);

                // The language is fetched by name and UUID and stored before getLevel runs,
                // because getLevel calls message(p, ...) for the star item's name and that lookup
                // needs this entry.
                language.put(all.getUniqueId(), sql.getLanguage(all.getName(), all.getUniqueId()));

                // Each config string is encoded with the platform default charset and decoded as
                // UTF-8; the text passes through unchanged when that default is UTF-8.
                version.tab(all, new String(getConfig().getString("tab_header").getBytes(), StandardCharsets.UTF_8),
                        new String(getConfig().getString("tab_footer").getBytes(), StandardCharsets.UTF_8));

                // A 0 entry is put before the call so getLevel takes the branch that gives the
                // level-0 kit, rather than its own path for a missing entry.
                getLevel().put(all.getUniqueId(), 0);
                getLevel(all);

                // The UUID joins the game list only after the kit is in place, just before the
                // scoreboard is built.
                getPlayers().add(all.getUniqueId());

                // A new ScoreboardHandler is made for each player and runs last, once level and
                // player list already hold this player.
                new ScoreboardHandler().setScoreboard(all);
            }

        }

        // Registers both directions of the BungeeCord plugin-messaging channel: outgoing for
        // messages this plugin sends, and incoming with PluginMessage as the handler for messages
        // received.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", new PluginMessage());

        // The console has no language entry, so the notice uses the German message under key pr as
        // its prefix.
        Bukkit.getConsoleSender().sendMessage(message("pr") + "§aDas Plugin wurde aktiviert!");
        Bukkit.getConsoleSender().sendMessage(message("pr") + "§cBei Fragen/Problemen: §6youtube.com/exampleuser");
        Bukkit.getConsoleSender().sendMessage(message("pr") + "§cBei Fragen/Problemen: §6DISCORD: ExampleUser#0000");

    }

    /**
     * Called once from onEnable. It reads the three game settings, wires commands and listeners,
     * builds both message files, loads spawns and signs when setLocations is true, and connects
     * the database last, so sql is ready by the time onEnable returns to its player loop.
     */
    private void register() {
        // getInt yields 0 for an absent key, so a missing max_players gives a limit of 0.
        MAX_PLAYERS = getConfig().getInt("max_players");
        kill = getConfig().getInt("kill");
        lobbyWorld = getConfig().getString("lobbyWorld");

        // Each getCommand name must be declared in the plugin description; getCommand returns null
        // for a name that is not declared.
        registerCommands();

        registerListeners();

        // Both message files exist before the player loop in onEnable and before onDisable prints
        // its notice.
        germanMessages = new GermanMessages();
        englishMessages = new EnglishMessages();

        // When this is false, spawn1, spawn2, spawn and signs stay null.
        if (setLocations) {
            registerLocations();

            signs = new Signs();
            // This runs before onEnable adds online players to the list, so the count passed at
            // startup is the size of an empty list: 0.
            signs.sendMessage(players.size());
        }
        // Last step of register, so the connection is opened only after commands, listeners,
        // messages, spawns and signs are in place.
        registerSQL();

    }

    /**
     * Copies the five connection settings from the config into the public fields, then creates the
     * SQL object, connects it and asks it to create its table, on the same object and in that
     * order.
     */
    private void registerSQL() {
        host = getConfig().getString("host");
        port = getConfig().getString("port");
        database = getConfig().getString("database");
        username = getConfig().getString("username");
        password = getConfig().getString("password");


        sql = new SQL();
        sql.connect();
        sql.createTable();
    }

    /**
     * Registers one new instance of each listener with this plugin as owner, so Bukkit drops them
     * when the plugin is disabled.
     */
    private void registerListeners() {
        PluginManager pluginManager = getServer().getPluginManager();

        pluginManager.registerEvents(new ChatListener(), this);
        pluginManager.registerEvents(new Achievements(), this);
        pluginManager.registerEvents(new DeathListener(), this);
        pluginManager.registerEvents(new Events(), this);
        pluginManager.registerEvents(new JoinListener(), this);
        pluginManager.registerEvents(new LoginListener(), this);
        pluginManager.registerEvents(new Motd(), this);
        pluginManager.registerEvents(new MoveListener(), this);
        pluginManager.registerEvents(new QuitListener(), this);
        pluginManager.registerEvents(new InventoryClickListener(), this);
    }

    /**
     * Binds each command name to an executor. leave, hub, quit, lobby and l each get their own new
     * LeaveCommand, so the five names run the same logic through separate objects.
     */
    private void registerCommands() {
        getCommand("build").setExecutor(new BuildCommand());
        getCommand("gungame").setExecutor(new GunGameCommand());
        getCommand("leave").setExecutor(new LeaveCommand());
        getCommand("hub").setExecutor(new LeaveCommand());
        getCommand("quit").setExecutor(new LeaveCommand());
        getCommand("lobby").setExecutor(new LeaveCommand());
        getCommand("l").setExecutor(new LeaveCommand());
        getCommand("stats").setExecutor(new StatsCommand());
        getCommand("team").setExecutor(new TeamCommand());
        getCommand("reset").setExecutor(new ResetCommand());
    }

    /**
     * Loads the three named locations from the locations file; register calls it only when
     * setLocations is true.
     */
    private void registerLocations() {
        spawn1 = locationsFile.loadFile("spawn1");
        spawn2 = locationsFile.loadFile("spawn2");
        spawn = locationsFile.loadFile("spawn");
    }

    /**
     * Runs when the plugin is disabled. It closes the database first, then updates the signs if
     * they were created, then prints the console notice in German.
     */
    @Override
    public void onDisable() {
        // sql is set in registerSQL during onEnable, so this relies on onEnable having reached
        // that step.
        sql.disconnect();

        // signs only exist when the locations are set
        if (signs != null) {
            // Sends -1 in place of the player count that register sent at startup.
            signs.sendMessage(-1);
        }

        Bukkit.getConsoleSender().sendMessage(message("pr") + "§4Das Plugin wurde deaktiviert!");
        Bukkit.getConsoleSender().sendMessage(message("pr") + "§cBei Fragen/Problemen: §6youtube.com/exampleuser");
        Bukkit.getConsoleSender().sendMessage(message("pr") + "§cBei Fragen/Problemen: §6DISCORD: ExampleUser#0000");

    }

    /**
     * Looks up the text under path in this player's own message file. The player must already have
     * an entry in the language map; without one, get yields null and the load call fails.
     */
    public String message(Player p, String path) {
        return language.get(p.getUniqueId()).load(path);
    }

    /**
     * Players get their own language. Any other sender, such as the console or a command block,
     * gets the German file.
     */
    public String message(CommandSender sender, String path) {
        if (sender instanceof Player) {
            return message((Player) sender, path);
        } else {
            return germanMessages.load(path);
        }
    }

    /**
     * A lookup without a player always uses the German file; onEnable and onDisable use it for the
     * console prefix.
     */
    public String message(String path) {
        return germanMessages.load(path);
    }

    /**
     * Returns the live map rather than a copy, so a language set by a caller is what
     * message(Player, ...) will read next.
     */
    public HashMap<UUID, MessagesFile> getLanguage() {
        return language;
    }

    /**
     * Returns the German file built in register; it is null before register has run.
     */
    public GermanMessages getGermanMessages() {
        return germanMessages;
    }

    public EnglishMessages getEnglishMessages() {
        return englishMessages;
    }

    /**
     * The same list onEnable fills; callers that add or remove entries change the game's player
     * set directly.
     */
    public ArrayList<UUID> getPlayers() {
        return players;
    }

    /**
     * Live team map; changes here should be matched in getTeamLeader.
     */
    public HashMap<UUID, Integer> getTeams() {
        return teams;
    }

    public ArrayList<UUID> getBuild() {
        return build;
    }

    /**
     * Live level map read by getLevel(Player). Callers change a player's level here and then call
     * getLevel(p) to hand out the matching kit.
     */
    public HashMap<UUID, Integer> getLevel() {
        return level;
    }

    /**
     * Live map from team number to leader UUID, the reverse direction of getTeams.
     */
    public HashMap<Integer, UUID> getTeamLeader() {
        return teamLeader;
    }

    /**
     * Live invite map, returned without copying.
     */
    public HashMap<UUID, Integer> getInvites() {
        return invites;
    }

    /**
     * Version helper set in onEnable; null before that.
     */
    public Versions getVersion() {
        return version;
    }

    /**
     * Null when setLocations was false at enable time, so callers must check before using it.
     */
    public Signs getSigns() {
        return signs;
    }

    /**
     * Static access to the one enabled plugin object; null until onEnable has run.
     */
    public static GunGamePlugin getInstance() {
        return instance;
    }

    /**
     * Returns nothing: it equips p for the level stored in the level map. Slot 8 always gets a
     * star item, slot 0 the weapon, and the armour slots are written directly. Levels 0 to 58 each
     * have their own kit, then ranges take over: 59 to 99, then 100 to 104 one by one, 105 to 199,
     * and so on each hundred up to 405 and beyond. A player with no entry is given level 0 and
     * equipped by a second call.
     */
    public void getLevel(Player p) {
        // This new SQL object, local to the call, shadows the field of the same name; every
        // database check below, including isConnected, goes through it.
        SQL sql = new SQL();
        // The star is rebuilt and placed in slot 8 on every call, whatever the level, and its name
        // comes from the player's own message file under key achievements.
        ItemStack itemStack = XMaterial.NETHER_STAR.parseItem();
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(message(p, "achievements"));
        itemStack.setItemMeta(itemMeta);

        // Slot 8 is the last hotbar slot; slot 0, the first, takes the weapon in every branch
        // below.
        p.getInventory().setItem(8, itemStack);

        // A negative level matches none of the branches below, so such a player gets only the star
        // item.
        if (getLevel().containsKey(p.getUniqueId())) {
            int level = getLevel().get(p.getUniqueId());

            // Stats and achievements are touched only while connected, so the kit is still handed
            // out without a database.
            if (sql.isConnected()) {
                // Adds 1 to HighestLevel when the stored value is below the current level, so the
                // stored value moves up one per call. For example, stored 4 with level 5 becomes
                // 5, and stored 4 with level 7 also becomes 5.
                if (sql.getStats("HighestLevel", p.getName(), p.getUniqueId()) < level) {
                    sql.addStats("HighestLevel", p.getName(), p.getUniqueId(), 1);
                }
            }

            if (level == 0) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.WOODEN_AXE, null, null));
            } else if (level == 1) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.WOODEN_SWORD, null, null));
            } else if (level == 2) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.WOODEN_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.LEATHER_HELMET, null, null));
            } else if (level == 3) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.WOODEN_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.LEATHER_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.LEATHER_BOOTS, null, null));
            } else if (level == 4) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.WOODEN_SWORD, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.LEATHER_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.LEATHER_LEGGINGS, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.LEATHER_HELMET, null, null));
            } else if (level == 5) {
                // From level 5 on, every branch writes slot 0 and all four armour slots.
                p.getInventory().setItem(0, itemBuilder(XMaterial.WOODEN_SWORD, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.LEATHER_CHESTPLATE, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.LEATHER_LEGGINGS, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.LEATHER_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.LEATHER_BOOTS, null, null));
            } else if (level == 6) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.WOODEN_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.LEATHER_CHESTPLATE, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.LEATHER_LEGGINGS, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.LEATHER_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.LEATHER_BOOTS, null, null));
            } else if (level == 7) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.WOODEN_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.LEATHER_CHESTPLATE, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.LEATHER_LEGGINGS, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.LEATHER_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.LEATHER_BOOTS, null, null));
            } else if (level == 8) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.WOODEN_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.LEATHER_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.LEATHER_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.LEATHER_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.LEATHER_CHESTPLATE, null, null));
            } else if (level == 9) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.WOODEN_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.LEATHER_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.LEATHER_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.LEATHER_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.LEATHER_CHESTPLATE, null, null));
            } else if (level == 10) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.WOODEN_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.LEATHER_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.LEATHER_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.LEATHER_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.LEATHER_CHESTPLATE, null, null));
            } else if (level == 11) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.WOODEN_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.LEATHER_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.LEATHER_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.LEATHER_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.LEATHER_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 12) {
                // Gold cycle: the weapon drops to an unenchanted golden axe, while the fully
                // enchanted leather set from level 11 stays on.
                p.getInventory().setItem(0, itemBuilder(XMaterial.GOLDEN_AXE, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.LEATHER_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.LEATHER_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.LEATHER_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.LEATHER_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 13) {
                // Level 13 moves to a plain golden sword; the armour is unchanged.
                p.getInventory().setItem(0, itemBuilder(XMaterial.GOLDEN_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.LEATHER_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.LEATHER_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.LEATHER_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.LEATHER_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 14) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.GOLDEN_SWORD, null, null));
                // Level 14 replaces the enchanted leather helmet with a plain golden one; levels
                // 15, 16 and 17 do the same for boots, leggings and chestplate.
                p.getInventory().setHelmet(itemBuilder(XMaterial.GOLDEN_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.LEATHER_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.LEATHER_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.LEATHER_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 15) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.GOLDEN_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.GOLDEN_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.GOLDEN_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.LEATHER_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.LEATHER_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 16) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.GOLDEN_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.GOLDEN_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.GOLDEN_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.GOLDEN_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.LEATHER_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 17) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.GOLDEN_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.GOLDEN_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.GOLDEN_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.GOLDEN_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.GOLDEN_CHESTPLATE, null, null));
            } else if (level == 18) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.GOLDEN_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.GOLDEN_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.GOLDEN_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.GOLDEN_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.GOLDEN_CHESTPLATE, null, null));
            } else if (level == 19) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.GOLDEN_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.GOLDEN_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.GOLDEN_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.GOLDEN_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.GOLDEN_CHESTPLATE, null, null));
            } else if (level == 20) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.GOLDEN_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.GOLDEN_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.GOLDEN_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.GOLDEN_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.GOLDEN_CHESTPLATE, null, null));
            } else if (level == 21) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.GOLDEN_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.GOLDEN_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.GOLDEN_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.GOLDEN_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.GOLDEN_CHESTPLATE, null, null));
            } else if (level == 22) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.GOLDEN_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.GOLDEN_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.GOLDEN_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.GOLDEN_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.GOLDEN_CHESTPLATE, null, null));
            } else if (level == 23) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.GOLDEN_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.GOLDEN_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.GOLDEN_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.GOLDEN_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.GOLDEN_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 24) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.STONE_AXE, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.GOLDEN_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.GOLDEN_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.GOLDEN_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.GOLDEN_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 25) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.STONE_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.GOLDEN_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.GOLDEN_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.GOLDEN_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.GOLDEN_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 26) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.STONE_SWORD, null, null));
                // Chainmail replaces gold one piece per level from 26 to 29, helmet first,
                // chestplate last.
                p.getInventory().setHelmet(itemBuilder(XMaterial.CHAINMAIL_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.GOLDEN_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.GOLDEN_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.GOLDEN_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 27) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.STONE_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.CHAINMAIL_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.CHAINMAIL_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.GOLDEN_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.GOLDEN_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 28) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.STONE_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.CHAINMAIL_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.CHAINMAIL_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.CHAINMAIL_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.GOLDEN_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 29) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.STONE_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.CHAINMAIL_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.CHAINMAIL_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.CHAINMAIL_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.CHAINMAIL_CHESTPLATE, null, null));
            } else if (level == 30) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.STONE_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.CHAINMAIL_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.CHAINMAIL_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.CHAINMAIL_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.CHAINMAIL_CHESTPLATE, null, null));
            } else if (level == 31) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.STONE_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.CHAINMAIL_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.CHAINMAIL_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.CHAINMAIL_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.CHAINMAIL_CHESTPLATE, null, null));
            } else if (level == 32) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.STONE_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.CHAINMAIL_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.CHAINMAIL_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.CHAINMAIL_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.CHAINMAIL_CHESTPLATE, null, null));
            } else if (level == 33) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.STONE_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.CHAINMAIL_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.CHAINMAIL_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.CHAINMAIL_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.CHAINMAIL_CHESTPLATE, null, null));
            } else if (level == 34) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.STONE_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.CHAINMAIL_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.CHAINMAIL_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.CHAINMAIL_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.CHAINMAIL_CHESTPLATE, null, null));
            } else if (level == 35) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.STONE_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.CHAINMAIL_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.CHAINMAIL_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.CHAINMAIL_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.CHAINMAIL_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 36) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.IRON_AXE, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.CHAINMAIL_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.CHAINMAIL_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.CHAINMAIL_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.CHAINMAIL_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 37) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.IRON_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.CHAINMAIL_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.CHAINMAIL_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.CHAINMAIL_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.CHAINMAIL_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 38) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.IRON_SWORD, null, null));
                // Iron armour replaces chainmail one piece per level from 38 to 41.
                p.getInventory().setHelmet(itemBuilder(XMaterial.IRON_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.CHAINMAIL_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.CHAINMAIL_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.CHAINMAIL_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 39) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.IRON_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.IRON_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.IRON_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.CHAINMAIL_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.CHAINMAIL_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 40) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.IRON_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.IRON_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.IRON_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.IRON_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.CHAINMAIL_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 41) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.IRON_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.IRON_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.IRON_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.IRON_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.IRON_CHESTPLATE, null, null));
            } else if (level == 42) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.IRON_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.IRON_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.IRON_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.IRON_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.IRON_CHESTPLATE, null, null));
            } else if (level == 43) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.IRON_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.IRON_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.IRON_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.IRON_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.IRON_CHESTPLATE, null, null));
            } else if (level == 44) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.IRON_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.IRON_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.IRON_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.IRON_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.IRON_CHESTPLATE, null, null));
            } else if (level == 45) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.IRON_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.IRON_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.IRON_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.IRON_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.IRON_CHESTPLATE, null, null));
            } else if (level == 46) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.IRON_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.IRON_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.IRON_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.IRON_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.IRON_CHESTPLATE, null, null));
            } else if (level == 47) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.IRON_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.IRON_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.IRON_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.IRON_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.IRON_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 48) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_AXE, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.IRON_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.IRON_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.IRON_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.IRON_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 49) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.IRON_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.IRON_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.IRON_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.IRON_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 50) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, null, null));
                // Diamond armour replaces iron one piece per level from 50 to 53.
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.IRON_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.IRON_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.IRON_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 51) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.IRON_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.IRON_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 52) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.IRON_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 53) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 54) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 55) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 56) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 57) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 58) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level >= 59 && level < 100) {
                if (level == 59) {
                    if (sql.isConnected()) {
                        // getAchievement keeps Diamond from being granted twice; the name shown
                        // comes from Achievements by index 7.
                        if (!sql.getAchievement("Diamond", p.getName(), p.getUniqueId())) {
                            sql.addAchievement("Diamond", p.getName(), p.getUniqueId());
                            p.sendMessage(message(p, "pr") + message(p, "getAchievement").replace("<achievement>", new Achievements().getAchievementName(7)));
                        }
                    }
                    // Every online player is told in their own language, with <name> replaced by
                    // this player's display name, so each receiver also needs a language entry.
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        all.sendMessage(message(all, "pr") + message(all, "reachedFullDia").replace("<name>", p.getDisplayName()));
                    }
                }
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 100) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{2}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 101) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{2}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 102) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{2}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 103) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{2}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 104) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{2}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level >= 105 && level < 200) {
                if (level == 105) {
                    if (sql.isConnected()) {
                        if (!sql.getAchievement("Further", p.getName(), p.getUniqueId())) {
                            sql.addAchievement("Further", p.getName(), p.getUniqueId());
                            // The achievement name comes from Achievements by index 8, and the
                            // message goes only to this player.
                            p.sendMessage(message(p, "pr") + message(p, "getAchievement").replace("<achievement>", new Achievements().getAchievementName(8)));
                        }
                    }
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        all.sendMessage(message(all, "pr") + message(all, "reachedProt2").replace("<name>", p.getDisplayName()));
                    }
                }
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{2}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
            } else if (level == 200) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{3}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 201) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{3}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 202) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{3}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 203) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{3}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 204) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{3}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level >= 205 && level < 300) {
                if (level == 205) {
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        all.sendMessage(message(all, "pr") + message(all, "reachedProt3").replace("<name>", p.getDisplayName()));
                    }
                }
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{3}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
            } else if (level == 300) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{4}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 301) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{4}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 302) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{4}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 303) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{4}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 304) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{4}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level >= 305 && level < 400) {
                if (level == 305) {
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        all.sendMessage(message(all, "pr") + message(all, "reachedProt4").replace("<name>", p.getDisplayName()));
                    }
                }
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{4}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
            } else if (level == 400) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{5}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 401) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{5}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 402) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{5}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 403) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{5}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 404) {
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{5}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, null, null));
            } else if (level >= 405) {
                if (level == 405) {
                    if (sql.isConnected()) {
                        if (!sql.getAchievement("Finally", p.getName(), p.getUniqueId())) {
                            sql.addAchievement("Finally", p.getName(), p.getUniqueId());
                            p.sendMessage(message(p, "pr") + message(p, "getAchievement").replace("<achievement>", new Achievements().getAchievementName(9)));
                        }
                    }
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        all.sendMessage(message(all, "pr") + message(all, "reachedProt5").replace("<name>", p.getDisplayName()));
                    }
                }
                p.getInventory().setItem(0, itemBuilder(XMaterial.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{5}));
                p.getInventory().setHelmet(itemBuilder(XMaterial.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setBoots(itemBuilder(XMaterial.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setLeggings(itemBuilder(XMaterial.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setChestplate(itemBuilder(XMaterial.DIAMOND_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
            }
        } else {
            // With no entry, the player is given 0 and the method calls itself again. The second
            // call finds the entry, so the recursion goes one level deep and ends with the level-0
            // kit.
            getLevel().put(p.getUniqueId(), 0);
            getLevel(p);
        }
    }

    /**
     * Builds one unbreakable kit item. enchantments and level are parallel arrays: entry i of
     * level is the strength of enchantment i, so level must be at least as long as enchantments.
     * Passing null for enchantments gives a plain item, and level is then not read.
     */
    public ItemStack itemBuilder(XMaterial material, Enchantment[] enchantments, int[] level) {
        // parseItem turns the cross-version material into a stack for the running server.
        ItemStack itemStack = material.parseItem();
        ItemMeta itemMeta = itemStack.getItemMeta();

        if (enchantments != null) {
            for (int i = 0; i < enchantments.length; i++) {
                // The true flag lets the strength go beyond the enchantment's normal maximum.
                itemMeta.addEnchant(enchantments[i], level[i], true);
            }
        }
        // Unbreakable is set through the version helper chosen in onEnable rather than on the meta
        // directly.
        version.setUnbreakable(itemMeta, true);

        // The meta from getItemMeta is a separate object, so the enchantments and the unbreakable
        // flag only reach the stack once it is written back here.
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
