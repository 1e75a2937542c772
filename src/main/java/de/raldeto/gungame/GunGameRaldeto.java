/*
 * Starts the GunGame plugin and holds the state that its commands and listeners share: player and
 * build lists, team, leader and invite maps, per-player levels, loaded spawn locations, config
 * values and every chat message text. onEnable stores the static instance, reads config, locations
 * and messages through register(), opens the database, and, when locations are set, resets every
 * online player onto spawn with the level-0 kit. getLevel(Player) turns a stored level into a
 * hotbar weapon and four armour pieces, awarding achievements and broadcasting at a few fixed
 * levels. itemBuilder makes every one of those items unbreakable and applies the requested
 * enchantments.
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
import de.raldeto.gungame.listeners.Achievements;
import de.raldeto.gungame.listeners.ChatEvent;
import de.raldeto.gungame.listeners.DeathEvent;
import de.raldeto.gungame.listeners.Events;
import de.raldeto.gungame.listeners.InventoryClickEvent;
import de.raldeto.gungame.listeners.JoinEvent;
import de.raldeto.gungame.listeners.LoginEvent;
import de.raldeto.gungame.listeners.Motd;
import de.raldeto.gungame.listeners.MoveEvent;
import de.raldeto.gungame.listeners.QuitListener;
import de.raldeto.gungame.utils.LocationsFile;
import de.raldeto.gungame.utils.MessagesFile;
import de.raldeto.gungame.utils.PluginMessage;
import de.raldeto.gungame.utils.SQL;
import de.raldeto.gungame.utils.ScoreboardHandler;
import de.raldeto.gungame.utils.Signs;
import de.raldeto.gungame.utils.TabAPI;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class whose single instance is published through the static instance field so other
 * classes can reach its shared lists, maps and message strings with getInstance(). The collections
 * below are plain ArrayList and HashMap objects with no synchronization, and every getter hands
 * out the live object.
 */
public class GunGameRaldeto
        extends JavaPlugin {
    /**
     * UUIDs of players counted as in the game. onEnable adds each online player here, and
     * register() passes its size to Signs. An ArrayList does not reject duplicates, so a UUID
     * added twice would be counted twice by size().
     */
    private ArrayList<UUID> players = Lists.newArrayList();
    /**
     * List of UUIDs exposed through getBuild(). No code in this class adds to it or reads it.
     */
    private ArrayList<UUID> build = Lists.newArrayList();
    /**
     * Maps a player UUID to an Integer. teamLeader below has the opposite key and value types,
     * Integer to UUID, so code that changes one of these maps has to keep the other in step by
     * itself.
     */
    private HashMap<UUID, Integer> teams = Maps.newHashMap();
    private HashMap<Integer, UUID> teamLeader = Maps.newHashMap();
    /**
     * Current level per player UUID. getLevel(Player) reads it to choose the kit and stores 0 for
     * a player with no entry. A negative value matches none of its branches, so that player gets
     * only the nether star.
     */
    private HashMap<UUID, Integer> level = Maps.newHashMap();
    /**
     * Maps a UUID to an Integer. It is reachable only through getInvites() here.
     */
    private HashMap<UUID, Integer> invites = Maps.newHashMap();
    /**
     * Database helper that onEnable creates, connects and uses for createTable, and that onDisable
     * disconnects. getLevel(Player) does not use this field; it builds its own SQL object.
     */
    public SQL sql;
    /**
     * Connection settings read from config.yml by register(). They are filled before onEnable
     * constructs the SQL object.
     */
    public String host;
    public String port;
    public String database;
    public String username;
    public String password;
    /**
     * Guards all location-dependent setup: registerLocations, the sign update in register() and
     * the player reset loop in onEnable run only when it is true. This class never assigns it; it
     * is first read after saveDefaultConfig() and new LocationsFile().locations() have run.
     */
    public boolean setLocations;
    /**
     * Filled by registerLocations from the locations file under the setLocations condition, so
     * they stay null when that flag is false. Only spawn is used in this class, as the onEnable
     * teleport target.
     */
    public Location spawn1, spawn2, spawn;
    /**
     * Read from the max_players config key. Bukkit's getInt returns 0 when the key is missing from
     * both the file and its defaults.
     */
    public int MAX_PLAYERS;
    public int kill;
    /**
     * World name taken from the lobbyWorld config key; getString gives null when the key is
     * missing.
     */
    public String lobbyWorld;
    /**
     * Message prefix: the prefix value from the messages file with one space appended by
     * registerMessages, so outgoing texts are built as pr followed by the message.
     */
    public String pr;
    /**
     * Message texts loaded by registerMessages. Each field matches its key in the messages file
     * except locationSet, which reads setLocation. Some contain placeholders that the sender
     * replaces: <name> in the reached messages and <achievement> in getAchievement.
     */
    public String noPerms;
    public String fullMessage;
    public String noPlayer;
    public String buildOn;
    public String buildOff;
    public String playerBuildOn;
    public String playerBuildOff;
    public String notOnline;
    public String use;
    public String statsInfo;
    public String teamInfo;
    public String noTeam;
    public String help;
    public String noLocations;
    public String noLeader;
    public String teamInvite;
    public String inviteInfo;
    public String notInTeam;
    public String noInvite;
    public String joinTeam;
    public String quitTeam;
    public String deny;
    public String banTeam;
    public String getAchievement;
    public String locationSet;
    public String deathMessage;
    public String killedMessage;
    public String killMessage;
    public String reachedFullDia;
    public String reachedProt2;
    public String reachedProt3;
    public String reachedProt4;
    public String reachedProt5;
    public String statsReset;
    public String playerStatsReset;
    /**
     * Assigned as the very first step of onEnable and returned by getInstance(). It is null before
     * the plugin has been enabled.
     */
    private static GunGameRaldeto instance;

    /**
     * Startup order matters. The instance is set first, then the default config is saved, the
     * location file is prepared, and register() fills config values, commands, listeners,
     * locations and messages. Only then is the database opened with the settings that register()
     * just read. The reset loop runs last because it needs spawn, the tab texts and the level map.
     */
    public void onEnable() {
        // Set before anything else so that any object constructed below that calls getInstance()
        // receives this plugin instead of null.
        instance = this;
        // Writes the bundled config.yml to the data folder only when no file exists there yet.
        // Every getConfig() call afterwards reads the server's file, falling back to the bundled
        // defaults.
        saveDefaultConfig();
        // Runs before register(), which loads spawn1, spawn2 and spawn from the locations file
        // when setLocations is true.
        new LocationsFile().locations();
        register();
        // Constructed after register(), so host, port, database, username and password are already
        // set. createTable is called after connect, so it runs once the connect step has finished.
        sql = new SQL();
        sql.connect();
        sql.createTable();
        // Players who are already online at enable time, for example after a reload, are reset
        // into the game only when locations are set, because the loop teleports each of them to
        // spawn.
        if (setLocations)
            for (Player all : Bukkit.getOnlinePlayers()) {
                // Experience, health, food and the inventory are reset before the kit is given.
                // The adventure game mode is set in the same block, so the level-0 items added
                // below are what the player holds.
                all.setExp(0.0F);
                all.setLevel(0);
                all.setHealth(20.0D);
                all.setFoodLevel(20);
                all.getInventory().clear();
                all.setGameMode(GameMode.ADVENTURE);
                // Uses spawn, which registerLocations loaded under the same setLocations condition
                // that guards this loop.
                all.teleport(spawn);

                // Header and footer text come from the tab_header and tab_footer config keys. Each
                // string is turned into bytes with the platform default charset and read back as
                // UTF-8 before TabAPI receives it. A missing key makes getString return null, and
                // getBytes then throws a NullPointerException.
                TabAPI.Tab(all, new String(getConfig().getString("tab_header").getBytes(), StandardCharsets.UTF_8), new String(getConfig().getString("tab_footer").getBytes(), StandardCharsets.UTF_8));

                // Storing 0 first makes getLevel(all) take its level-0 branch directly instead of
                // its missing-entry path. The player ends up with the wooden axe in slot 0 and the
                // nether star in slot 8.
                getLevel().put(all.getUniqueId(), 0);
                getLevel(all);
                // The list is freshly created for this plugin instance and nothing has been added
                // before this loop, so each online player appears in it exactly once.
                getPlayers().add(all.getUniqueId());
                // A separate ScoreboardHandler is constructed for every player in the loop.
                new ScoreboardHandler().setScoreboard(all);
            }
        // The outgoing and incoming channels are both named BungeeCord. Messages arriving on the
        // incoming channel go to a new PluginMessage listener.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        this.getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", new PluginMessage());
        // The console messages use pr, which registerMessages filled during register(), so the
        // prefix is already loaded at this point.
        Bukkit.getConsoleSender().sendMessage(pr + "§a Das Plugin wurde aktiviert!");
        Bukkit.getConsoleSender().sendMessage(pr + "§c Bei Fragen/Problemen: §6video.example/gungame");
        Bukkit.getConsoleSender().sendMessage(pr + "§c Bei Fragen/Problemen: §6DISCORD: PluginSupport#0000");
    }

    /**
     * Fills the config fields, registers commands and listeners, loads locations and updates the
     * signs when setLocations is true, and reads the message texts last. The config fields are
     * read first because nothing else in this method depends on the messages file, while onEnable
     * relies on the database fields afterwards.
     */
    private void register() {
        // Bukkit's getInt returns 0 and getString returns null for a key missing from config.yml
        // and its defaults. Those values are stored as they are.
        this.MAX_PLAYERS = getConfig().getInt("max_players");
        this.lobbyWorld = getConfig().getString("lobbyWorld");
        this.host = getConfig().getString("host");
        this.port = getConfig().getString("port");
        this.database = getConfig().getString("database");
        this.username = getConfig().getString("username");
        this.password = getConfig().getString("password");
        // Commands and listeners are registered after the config fields are set but before
        // registerMessages has read the messages file.
        registerCommands();
        registerListeners();
        if (this.setLocations) {
            registerLocations();
            // Receives the size of the player list. That list is still empty at this point,
            // because onEnable adds players only after register() returns, so the value passed is
            // 0.
            new Signs().sendMessage(this.players.size());
        }
        registerMessages();
    }

    /**
     * Registers one new instance of each of the ten listener classes with this plugin as owner.
     */
    private void registerListeners() {
        PluginManager pM = getServer().getPluginManager();
        pM.registerEvents(new ChatEvent(), this);
        pM.registerEvents(new DeathEvent(), this);
        pM.registerEvents(new Events(), this);
        pM.registerEvents(new JoinEvent(), this);
        pM.registerEvents(new LoginEvent(), this);
        pM.registerEvents(new Motd(), this);
        pM.registerEvents(new MoveEvent(), this);
        pM.registerEvents(new QuitListener(), this);
        pM.registerEvents(new InventoryClickEvent(), this);
        pM.registerEvents(new Achievements(), this);
    }

    /**
     * Binds each command name to an executor. getCommand returns null for a name that is not
     * declared in the plugin's plugin.yml, so every name here has to be declared there, or
     * setExecutor throws and enabling stops.
     */
    private void registerCommands() {
        getCommand("build").setExecutor(new BuildCommand());
        getCommand("gungame").setExecutor(new GunGameCommand());
        // leave, hub, quit, lobby and l all run the same command class, each through its own
        // LeaveCommand instance.
        getCommand("leave").setExecutor(new LeaveCommand());
        getCommand("hub").setExecutor(new LeaveCommand());
        getCommand("quit").setExecutor(new LeaveCommand());
        getCommand("lobby").setExecutor(new LeaveCommand());
        getCommand("l").setExecutor(new LeaveCommand());
        // stats, team and reset each get their own executor class.
        getCommand("stats").setExecutor(new StatsCommand());
        getCommand("team").setExecutor(new TeamCommand());
        getCommand("reset").setExecutor(new ResetCommand());
    }

    /**
     * Loads the three named locations spawn1, spawn2 and spawn through one LocationsFile object.
     * It is called from register() only when setLocations is true.
     */
    private void registerLocations() {
        LocationsFile locationsFile = new LocationsFile();
        this.spawn1 = locationsFile.loadFile("spawn1");
        this.spawn2 = locationsFile.loadFile("spawn2");
        this.spawn = locationsFile.loadFile("spawn");
    }

    /**
     * Reads every message text from the YAML that MessagesFile.loadFile() returns and stores the
     * raw strings. Placeholders are left in place for the code that sends each message to replace.
     */
    private void registerMessages() {
        YamlConfiguration config = new MessagesFile().loadFile();
        // One space is appended so that pr followed by a message text leaves a gap between the
        // prefix and the text.
        this.pr = config.getString("prefix") + " ";
        this.noPerms = config.getString("noPerms");
        this.fullMessage = config.getString("fullMessage");
        this.noPlayer = config.getString("noPlayer");
        this.buildOn = config.getString("buildOn");
        this.buildOff = config.getString("buildOff");
        this.playerBuildOn = config.getString("playerBuildOn");
        this.playerBuildOff = config.getString("playerBuildOff");
        this.notOnline = config.getString("notOnline");
        this.use = config.getString("use");
        this.statsInfo = config.getString("statsInfo");
        this.teamInfo = config.getString("teamInfo");
        this.noTeam = config.getString("noTeam");
        this.help = config.getString("help");
        this.noLocations = config.getString("noLocations");
        this.noLeader = config.getString("noLeader");
        this.teamInvite = config.getString("teamInvite");
        this.inviteInfo = config.getString("inviteInfo");
        this.notInTeam = config.getString("notInTeam");
        this.noInvite = config.getString("noInvite");
        this.joinTeam = config.getString("joinTeam");
        this.quitTeam = config.getString("quitTeam");
        this.statsReset = config.getString("statsReset");
        this.playerStatsReset = config.getString("playerStatsReset");
        this.deny = config.getString("deny");
        this.banTeam = config.getString("banTeam");
        // The field is named locationSet but the key read is setLocation, so the messages file
        // must use setLocation for this text.
        this.locationSet = config.getString("setLocation");
        this.deathMessage = config.getString("deathMessage");
        this.killMessage = config.getString("killMessage");
        this.killedMessage = config.getString("killedMessage");
        // The reachedFullDia and reachedProt2 to reachedProt5 texts are broadcast by
        // getLevel(Player) at levels 59, 105, 205, 305 and 405, after <name> is replaced with the
        // player's display name.
        this.reachedFullDia = config.getString("reachedFullDia");
        this.reachedProt2 = config.getString("reachedProt2");
        this.reachedProt3 = config.getString("reachedProt3");
        this.reachedProt4 = config.getString("reachedProt4");
        this.reachedProt5 = config.getString("reachedProt5");
        this.getAchievement = config.getString("getAchievement");
    }

    /**
     * Closes the database connection opened in onEnable, then writes the shutdown lines to the
     * console with the message prefix.
     */
    public void onDisable() {
        this.sql.disconnect();
        Bukkit.getConsoleSender().sendMessage(pr + "§4 Das Plugin wurde deaktiviert!");
        Bukkit.getConsoleSender().sendMessage(pr + "§c Bei Fragen/Problemen: §6video.example/gungame");
        Bukkit.getConsoleSender().sendMessage(pr + "§c Bei Fragen/Problemen: §6DISCORD: PluginSupport#0000");
    }

    /**
     * Returns the field itself, not a copy, so any change a caller makes is seen by all other
     * users. The collection getters below work the same way.
     */
    public ArrayList<UUID> getPlayers() {
        return this.players;
    }

    public HashMap<UUID, Integer> getTeams() {
        return this.teams;
    }

    public ArrayList<UUID> getBuild() {
        return this.build;
    }

    /**
     * Returns the level map. It shares its name with getLevel(Player), which is the overload that
     * equips a kit.
     */
    public HashMap<UUID, Integer> getLevel() {
        return this.level;
    }

    /**
     * The key and value types are the reverse of the teams map: Integer keys, UUID values.
     */
    public HashMap<Integer, UUID> getTeamLeader() {
        return this.teamLeader;
    }

    public HashMap<UUID, Integer> getInvites() {
        return this.invites;
    }

    /**
     * Returns null until onEnable has run.
     */
    public static GunGameRaldeto getInstance() {
        return instance;
    }

    // Equips the player with the weapon and armour of their current level; unknown players start at level 0.
    public void getLevel(Player p) {
        // A new SQL object is used here instead of the plugin's sql field. Every database call in
        // this method first checks isConnected() on it, so without a connection only the items and
        // broadcasts happen.
        SQL sql = new SQL();
        // Every call first places a nether star with a set display name in hotbar slot 8, whatever
        // the level and even for levels that match no branch.
        ItemStack itemStack = new ItemStack(Material.NETHER_STAR);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName("§bErfolge");
        // getItemMeta returns a copy, so the display name takes effect only once the meta is
        // written back with setItemMeta.
        itemStack.setItemMeta(itemMeta);
        p.getInventory().setItem(8, itemStack);
        // A player with a stored level gets the kit for that level. Otherwise the else branch
        // stores 0 and calls this method again; that second call finds the entry, so the recursion
        // is only one call deep.
        if (getLevel().containsKey(p.getUniqueId())) {
            // Unboxes the stored Integer. A null value stored under the player's UUID would throw
            // a NullPointerException here.
            int level = getLevel().get(p.getUniqueId());
            // Moves the stored HighestLevel stat toward the current level. When the stored value
            // is lower, addStats is called with 1. For example, stored 4 at level 5 leads to one
            // call, while stored 5 at level 5 leads to none. Since only 1 is passed each time, a
            // gap of several levels is closed by one step per call.
            if (sql.isConnected() &&
                    sql.getStats("HighestLevel", p.getName(), p.getUniqueId()) < level) {
                sql.addStats("HighestLevel", p.getName(), p.getUniqueId(), 1);
            }
            // The branches are tested in order, and each matches one exact level or one range. A
            // branch sets only the slots it names, so any armour slot it leaves out keeps whatever
            // the player already wears. Levels 0 to 58 form five tiers of twelve levels, starting
            // at 0, 12, 24, 36 and 48.
            if (level == 0) {
                // Level 0: a plain wooden axe in hotbar slot 0 and no armour set.
                p.getInventory().setItem(0, itemBuilder(Material.WOOD_AXE, null, null));
            } else if (level == 1) {
                // Level 1 replaces the axe with a wooden sword.
                p.getInventory().setItem(0, itemBuilder(Material.WOOD_SWORD, null, null));
            } else if (level == 2) {
                // Levels 2 to 5 add one leather piece per level: helmet at 2, boots at 3, leggings
                // at 4 and chestplate at 5.
                p.getInventory().setItem(0, itemBuilder(Material.WOOD_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.LEATHER_HELMET, null, null));
            } else if (level == 3) {
                p.getInventory().setItem(0, itemBuilder(Material.WOOD_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.LEATHER_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.LEATHER_BOOTS, null, null));
            } else if (level == 4) {
                p.getInventory().setItem(0, itemBuilder(Material.WOOD_SWORD, null, null));
                p.getInventory().setBoots(itemBuilder(Material.LEATHER_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.LEATHER_LEGGINGS, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.LEATHER_HELMET, null, null));
            } else if (level == 5) {
                // Level 5 is the first level that sets all four armour slots. From here every
                // branch writes all four slots, so lower-tier pieces are always replaced.
                p.getInventory().setItem(0, itemBuilder(Material.WOOD_SWORD, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.LEATHER_CHESTPLATE, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.LEATHER_LEGGINGS, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.LEATHER_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.LEATHER_BOOTS, null, null));
            } else if (level == 6) {
                // Level 6 brings back the wooden axe, now with Sharpness (DAMAGE_ALL) 1, and keeps
                // the full plain leather set.
                p.getInventory().setItem(0, itemBuilder(Material.WOOD_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.LEATHER_CHESTPLATE, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.LEATHER_LEGGINGS, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.LEATHER_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.LEATHER_BOOTS, null, null));
            } else if (level == 7) {
                // Level 7: wooden sword with Sharpness 1 and armour unchanged.
                p.getInventory().setItem(0, itemBuilder(Material.WOOD_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.LEATHER_CHESTPLATE, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.LEATHER_LEGGINGS, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.LEATHER_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.LEATHER_BOOTS, null, null));
            } else if (level == 8) {
                p.getInventory().setItem(0, itemBuilder(Material.WOOD_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                // Levels 8 to 11 add Protection (PROTECTION_ENVIRONMENTAL) 1 to one leather piece
                // per level, in the order helmet, boots, leggings, chestplate. Level 11 therefore
                // has all four pieces enchanted.
                p.getInventory().setHelmet(itemBuilder(Material.LEATHER_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.LEATHER_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.LEATHER_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.LEATHER_CHESTPLATE, null, null));
            } else if (level == 9) {
                p.getInventory().setItem(0, itemBuilder(Material.WOOD_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.LEATHER_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.LEATHER_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.LEATHER_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.LEATHER_CHESTPLATE, null, null));
            } else if (level == 10) {
                p.getInventory().setItem(0, itemBuilder(Material.WOOD_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.LEATHER_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.LEATHER_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.LEATHER_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.LEATHER_CHESTPLATE, null, null));
            } else if (level == 11) {
                p.getInventory().setItem(0, itemBuilder(Material.WOOD_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.LEATHER_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.LEATHER_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.LEATHER_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.LEATHER_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 12) {
                // Level 12 opens the gold tier with a plain gold axe. Each tier repeats the same
                // pattern: axe, sword, one new armour piece per level, then an enchanted axe, an
                // enchanted sword and one Protection 1 piece per level.
                p.getInventory().setItem(0, itemBuilder(Material.GOLD_AXE, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.LEATHER_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.LEATHER_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.LEATHER_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.LEATHER_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 13) {
                p.getInventory().setItem(0, itemBuilder(Material.GOLD_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.LEATHER_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.LEATHER_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.LEATHER_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.LEATHER_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 14) {
                p.getInventory().setItem(0, itemBuilder(Material.GOLD_SWORD, null, null));
                // Level 14 swaps the enchanted leather helmet for a plain gold one. Gold pieces
                // replace leather in the order helmet, boots, leggings, chestplate, each arriving
                // without Protection.
                p.getInventory().setHelmet(itemBuilder(Material.GOLD_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.LEATHER_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.LEATHER_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.LEATHER_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 15) {
                p.getInventory().setItem(0, itemBuilder(Material.GOLD_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.GOLD_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.GOLD_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.LEATHER_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.LEATHER_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 16) {
                p.getInventory().setItem(0, itemBuilder(Material.GOLD_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.GOLD_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.GOLD_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.GOLD_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.LEATHER_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 17) {
                p.getInventory().setItem(0, itemBuilder(Material.GOLD_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.GOLD_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.GOLD_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.GOLD_LEGGINGS, null, null));
                // Level 17 is the first level with the complete gold set, none of it enchanted
                // yet.
                p.getInventory().setChestplate(itemBuilder(Material.GOLD_CHESTPLATE, null, null));
            } else if (level == 18) {
                // Level 18 is the gold tier's offset 6 (12 + 6): a gold axe with Sharpness 1,
                // matching level 6 in the wooden tier.
                p.getInventory().setItem(0, itemBuilder(Material.GOLD_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.GOLD_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.GOLD_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.GOLD_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.GOLD_CHESTPLATE, null, null));
            } else if (level == 19) {
                p.getInventory().setItem(0, itemBuilder(Material.GOLD_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.GOLD_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.GOLD_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.GOLD_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.GOLD_CHESTPLATE, null, null));
            } else if (level == 20) {
                p.getInventory().setItem(0, itemBuilder(Material.GOLD_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                // Levels 20 to 23 enchant the gold pieces one per level, in the same helmet,
                // boots, leggings, chestplate order.
                p.getInventory().setHelmet(itemBuilder(Material.GOLD_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.GOLD_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.GOLD_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.GOLD_CHESTPLATE, null, null));
            } else if (level == 21) {
                p.getInventory().setItem(0, itemBuilder(Material.GOLD_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.GOLD_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.GOLD_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.GOLD_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.GOLD_CHESTPLATE, null, null));
            } else if (level == 22) {
                p.getInventory().setItem(0, itemBuilder(Material.GOLD_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.GOLD_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.GOLD_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.GOLD_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.GOLD_CHESTPLATE, null, null));
            } else if (level == 23) {
                p.getInventory().setItem(0, itemBuilder(Material.GOLD_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.GOLD_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.GOLD_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.GOLD_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.GOLD_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 24) {
                // Level 24 opens the tier that pairs a stone weapon with chainmail armour, which
                // replaces gold from level 26 onward.
                p.getInventory().setItem(0, itemBuilder(Material.STONE_AXE, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.GOLD_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.GOLD_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.GOLD_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.GOLD_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 25) {
                p.getInventory().setItem(0, itemBuilder(Material.STONE_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.GOLD_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.GOLD_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.GOLD_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.GOLD_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 26) {
                p.getInventory().setItem(0, itemBuilder(Material.STONE_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.CHAINMAIL_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.GOLD_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.GOLD_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.GOLD_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 27) {
                p.getInventory().setItem(0, itemBuilder(Material.STONE_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.CHAINMAIL_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.CHAINMAIL_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.GOLD_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.GOLD_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 28) {
                p.getInventory().setItem(0, itemBuilder(Material.STONE_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.CHAINMAIL_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.CHAINMAIL_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.CHAINMAIL_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.GOLD_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 29) {
                p.getInventory().setItem(0, itemBuilder(Material.STONE_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.CHAINMAIL_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.CHAINMAIL_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.CHAINMAIL_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.CHAINMAIL_CHESTPLATE, null, null));
            } else if (level == 30) {
                // Level 30 is 24 + 6: a stone axe with Sharpness 1 while wearing the plain
                // chainmail set completed at level 29.
                p.getInventory().setItem(0, itemBuilder(Material.STONE_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.CHAINMAIL_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.CHAINMAIL_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.CHAINMAIL_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.CHAINMAIL_CHESTPLATE, null, null));
            } else if (level == 31) {
                p.getInventory().setItem(0, itemBuilder(Material.STONE_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.CHAINMAIL_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.CHAINMAIL_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.CHAINMAIL_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.CHAINMAIL_CHESTPLATE, null, null));
            } else if (level == 32) {
                p.getInventory().setItem(0, itemBuilder(Material.STONE_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                // Levels 32 to 35 put Protection 1 on the chainmail pieces, one per level.
                p.getInventory().setHelmet(itemBuilder(Material.CHAINMAIL_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.CHAINMAIL_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.CHAINMAIL_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.CHAINMAIL_CHESTPLATE, null, null));
            } else if (level == 33) {
                p.getInventory().setItem(0, itemBuilder(Material.STONE_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.CHAINMAIL_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.CHAINMAIL_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.CHAINMAIL_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.CHAINMAIL_CHESTPLATE, null, null));
            } else if (level == 34) {
                p.getInventory().setItem(0, itemBuilder(Material.STONE_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.CHAINMAIL_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.CHAINMAIL_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.CHAINMAIL_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.CHAINMAIL_CHESTPLATE, null, null));
            } else if (level == 35) {
                p.getInventory().setItem(0, itemBuilder(Material.STONE_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.CHAINMAIL_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.CHAINMAIL_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.CHAINMAIL_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.CHAINMAIL_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 36) {
                // Level 36 opens the iron tier with a plain iron axe over the fully enchanted
                // chainmail set from level 35.
                p.getInventory().setItem(0, itemBuilder(Material.IRON_AXE, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.CHAINMAIL_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.CHAINMAIL_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.CHAINMAIL_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.CHAINMAIL_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 37) {
                p.getInventory().setItem(0, itemBuilder(Material.IRON_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.CHAINMAIL_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.CHAINMAIL_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.CHAINMAIL_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.CHAINMAIL_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 38) {
                p.getInventory().setItem(0, itemBuilder(Material.IRON_SWORD, null, null));
                // Levels 38 to 41 replace chainmail with plain iron, starting with the helmet.
                p.getInventory().setHelmet(itemBuilder(Material.IRON_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.CHAINMAIL_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.CHAINMAIL_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.CHAINMAIL_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 39) {
                p.getInventory().setItem(0, itemBuilder(Material.IRON_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.IRON_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.IRON_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.CHAINMAIL_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.CHAINMAIL_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 40) {
                p.getInventory().setItem(0, itemBuilder(Material.IRON_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.IRON_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.IRON_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.IRON_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.CHAINMAIL_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 41) {
                p.getInventory().setItem(0, itemBuilder(Material.IRON_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.IRON_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.IRON_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.IRON_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.IRON_CHESTPLATE, null, null));
            } else if (level == 42) {
                // Level 42 is 36 + 6: an iron axe with Sharpness 1.
                p.getInventory().setItem(0, itemBuilder(Material.IRON_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.IRON_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.IRON_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.IRON_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.IRON_CHESTPLATE, null, null));
            } else if (level == 43) {
                p.getInventory().setItem(0, itemBuilder(Material.IRON_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.IRON_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.IRON_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.IRON_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.IRON_CHESTPLATE, null, null));
            } else if (level == 44) {
                p.getInventory().setItem(0, itemBuilder(Material.IRON_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.IRON_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.IRON_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.IRON_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.IRON_CHESTPLATE, null, null));
            } else if (level == 45) {
                p.getInventory().setItem(0, itemBuilder(Material.IRON_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.IRON_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.IRON_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.IRON_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.IRON_CHESTPLATE, null, null));
            } else if (level == 46) {
                p.getInventory().setItem(0, itemBuilder(Material.IRON_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.IRON_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.IRON_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.IRON_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.IRON_CHESTPLATE, null, null));
            } else if (level == 47) {
                p.getInventory().setItem(0, itemBuilder(Material.IRON_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.IRON_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.IRON_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.IRON_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.IRON_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 48) {
                // Level 48 opens the diamond tier with a plain diamond axe. This tier stops at 58,
                // and levels 59 to 99 share the fully enchanted set in the next branch.
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_AXE, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.IRON_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.IRON_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.IRON_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.IRON_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 49) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.IRON_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.IRON_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.IRON_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.IRON_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 50) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, null, null));
                // Levels 50 to 53 replace iron with plain diamond pieces, helmet first.
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.IRON_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.IRON_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.IRON_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 51) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.IRON_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.IRON_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 52) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.IRON_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 53) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, null, null));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 54) {
                // Level 54 is 48 + 6: a diamond axe with Sharpness 1.
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 55) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 56) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                // Levels 56 to 58 enchant only the helmet, boots and leggings. The chestplate
                // first gets Protection 1 in the 59 to 99 range.
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 57) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 58) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level >= 59 && level < 100) {
                // Only the exact level 59 triggers the achievement check and the broadcast. Levels
                // 60 to 99 just receive the kit. Another call while the level is still 59
                // broadcasts again, but the achievement is stored only once because getAchievement
                // is checked first.
                if (level == 59) {
                    if (sql.isConnected() &&
                            !sql.getAchievement("Diamond", p.getName(), p.getUniqueId())) {
                        sql.addAchievement("Diamond", p.getName(), p.getUniqueId());
                        p.sendMessage(this.pr + this.getAchievement.replace("<achievement>", new Achievements().getAchievementName(7)));
                    }
                    // The broadcast lies outside the isConnected check, so it goes out even when
                    // there is no database connection.
                    Bukkit.broadcastMessage(pr + this.reachedFullDia.replace("<name>", p.getDisplayName()));
                }
                // Sword with Sharpness 1 and all four diamond pieces with Protection 1, the same
                // for every level from 59 to 99.
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{1}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{1}));
            } else if (level == 100) {
                // Level 100 starts a cycle that repeats every hundred levels. At N00 the diamond
                // axe gains one more Sharpness level, and all armour is overwritten with plain
                // diamond, which removes the earlier Protection. Levels N01 to N04 then add the
                // new strength to the sword and the helmet, boots and leggings, and N05 to N99
                // hold the full set. For example, level 203 gives a Sharpness 3 sword, Protection
                // 3 helmet and boots, and plain leggings and chestplate.
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{2}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 101) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{2}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 102) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{2}));
                // Levels 102 to 104 raise the helmet, boots and leggings to Protection 2 one per
                // level. The chestplate gains Protection 2 only at 105.
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 103) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{2}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 104) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{2}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level >= 105 && level < 200) {
                // At exactly 105 the Further achievement is checked and reachedProt2 is broadcast.
                // Levels 106 to 199 only receive the full Protection 2 kit.
                if (level == 105) {
                    if (sql.isConnected() &&
                            !sql.getAchievement("Further", p.getName(), p.getUniqueId())) {
                        sql.addAchievement("Further", p.getName(), p.getUniqueId());
                        // Achievement index 8 is used for Further, following 7 for Diamond.
                        p.sendMessage(this.pr + this.getAchievement.replace("<achievement>", new Achievements().getAchievementName(8)));
                    }
                    Bukkit.broadcastMessage(pr + this.reachedProt2.replace("<name>", p.getDisplayName()));
                }
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{2}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{2}));
            } else if (level == 200) {
                // Level 200: a diamond axe with Sharpness 3, and armour reset to plain diamond, as
                // at 100.
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{3}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 201) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{3}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 202) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{3}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 203) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{3}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 204) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{3}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level >= 205 && level < 300) {
                // Level 205 only broadcasts reachedProt3. No achievement is checked in this range,
                // unlike at 59, 105 and 405.
                if (level == 205)
                    Bukkit.broadcastMessage(pr + this.reachedProt3.replace("<name>", p.getDisplayName()));
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{3}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{3}));
            } else if (level == 300) {
                // Level 300: a Sharpness 4 diamond axe and plain diamond armour, starting the
                // fourth cycle.
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{4}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 301) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{4}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 302) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{4}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 303) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{4}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 304) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{4}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level >= 305 && level < 400) {
                // Level 305 broadcasts reachedProt4 without any achievement. Levels 305 to 399
                // hold the full Protection 4 set.
                if (level == 305)
                    Bukkit.broadcastMessage(pr + this.reachedProt4.replace("<name>", p.getDisplayName()));
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{4}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{4}));
            } else if (level == 400) {
                // Level 400: a Sharpness 5 diamond axe and plain diamond armour, starting the last
                // cycle.
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_AXE, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{5}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 401) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{5}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, null, null));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 402) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{5}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, null, null));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 403) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{5}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, null, null));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level == 404) {
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{5}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, null, null));
            } else if (level >= 405) {
                // This branch has no upper bound, so every level from 405 upward gets Sharpness 5
                // and Protection 5. Level 650, for example, lands here instead of starting another
                // cycle at 500.
                if (level == 405) {
                    if (sql.isConnected() &&
                            !sql.getAchievement("Finally", p.getName(), p.getUniqueId())) {
                        sql.addAchievement("Finally", p.getName(), p.getUniqueId());
                        // Achievement index 9 is used for Finally, after 7 for Diamond and 8 for
                        // Further.
                        p.sendMessage(this.pr + this.getAchievement.replace("<achievement>", new Achievements().getAchievementName(9)));
                    }
                    Bukkit.broadcastMessage(pr + this.reachedProt5.replace("<name>", p.getDisplayName()));
                }
                // Top kit: a Sharpness 5 diamond sword and diamond armour with Protection 5 on all
                // four pieces.
                p.getInventory().setItem(0, itemBuilder(Material.DIAMOND_SWORD, new Enchantment[]{Enchantment.DAMAGE_ALL}, new int[]{5}));
                p.getInventory().setHelmet(itemBuilder(Material.DIAMOND_HELMET, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setBoots(itemBuilder(Material.DIAMOND_BOOTS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setLeggings(itemBuilder(Material.DIAMOND_LEGGINGS, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
                p.getInventory().setChestplate(itemBuilder(Material.DIAMOND_CHESTPLATE, new Enchantment[]{Enchantment.PROTECTION_ENVIRONMENTAL}, new int[]{5}));
            }
        } else {
            // Player with no stored level: 0 is stored and the method runs again. It then takes
            // the level-0 branch and gives the wooden axe next to the nether star.
            getLevel().put(p.getUniqueId(), 0);
            getLevel(p);
        }
    }

    /**
     * Builds one unbreakable item of the given material. enchantments and level are parallel
     * arrays: enchantments[i] is added at level[i], so level needs at least as many entries as
     * enchantments. A null enchantments array skips the loop, and level may then be null. For
     * example, (DIAMOND_SWORD, {DAMAGE_ALL}, {5}) yields an unbreakable diamond sword with
     * Sharpness 5.
     */
    public ItemStack itemBuilder(Material material, Enchantment[] enchantments, int[] level) {
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        // A non-null enchantments array paired with a shorter or null level array throws
        // ArrayIndexOutOfBoundsException or NullPointerException inside this loop.
        if (enchantments != null)
            for (int i = 0; i < enchantments.length; i++)
                itemMeta.addEnchant(enchantments[i], level[i], true);
        // The true passed to addEnchant above lets a level exceed the enchantment's normal
        // maximum. The Spigot meta flag marks every item built here as unbreakable, so kit items
        // never lose durability.
        itemMeta.spigot().setUnbreakable(true);
        // The meta is a copy taken from the stack, so the enchantments and the unbreakable flag
        // apply only after setItemMeta writes it back.
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
