// Stand-in for the server's console, the start of the plug-in on the stand-in server in stubs/:
// it makes the server folder given as the argument (default: server), installs the network's
// other plug-ins (CoinAPI, ChronuPerms, Nick), loads and enables the plug-in from its plugin.yml,
// then reads one action a line from standard input and hands it to the plug-in as a server would.
// After each line the server runs 20 ticks. At "stop" or the end of input the plug-in is disabled.
// What players and the console are sent, and what goes to the proxy, is printed as it happens.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import de.raldeto.nick.listeners.PlayerNickEvent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Console {

    private static final String ACTIONS = "join NAME [PERMISSION ...] | quit NAME | NAME /COMMAND ARGS | /COMMAND ARGS"
            + " | chat NAME TEXT | hit ATTACKER VICTIM [DAMAGE] | move NAME X Y Z | block X Y Z MATERIAL"
            + " | use NAME SLOT | click NAME | place|break|drop|pickup|hunger|achievement NAME | rain | ping"
            + " | nick NAME NICKNAME | unnick NAME | proxy NAME [TEXT] | wait TICKS | show NAME | stop";

    private final Server server;

    private Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"));
        server.installPlugin("CoinAPI");
        server.installPlugin("ChronuPerms");
        server.installPlugin("Nick");
        server.enablePlugin();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped here, whereas a real server
            // console would hand a # line to its command map.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                console.run(line);
            } catch (RuntimeException e) {
                System.out.println("? " + e + "; the actions: " + ACTIONS);
            }
            server.tick(20);
        }
        server.disablePlugin();
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return player;
    }

    private void run(String line) throws IOException {
        String[] w = line.split(" +");
        String rest = w.length > 2 ? line.split(" +", 3)[2] : "";
        World world = server.getWorld("world");
        if (line.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line);
        } else if (w.length > 1 && w[1].startsWith("/")) {
            server.dispatchCommand(player(w[0]), line.split(" +", 2)[1]);
        } else if (w[0].equals("join")) {
            server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
        } else if (w[0].equals("quit")) {
            server.quit(player(w[1]));
        } else if (w[0].equals("chat")) {
            server.chat(player(w[1]), rest);
        } else if (w[0].equals("hit")) {
            boolean hit = server.hit(player(w[1]), player(w[2]), w.length > 3 ? Double.parseDouble(w[3]) : 4);
            System.out.println(hit ? w[2] + " has " + player(w[2]).getHealth() + " health" : "the hit was cancelled");
        } else if (w[0].equals("move")) {
            boolean moved = server.move(player(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
            System.out.println(moved ? w[1] + " is at " + player(w[1]).getLocation() : "the move was cancelled");
        } else if (w[0].equals("block")) {
            world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])).setType(Material.valueOf(w[4].toUpperCase()));
        } else if (w[0].equals("use")) {
            server.use(player(w[1]), Integer.parseInt(w[2]));
        } else if (w[0].equals("click")) {
            System.out.println(server.click(player(w[1])) ? "the click went through" : "the click was cancelled");
        } else if (w[0].equals("place") || w[0].equals("break")) {
            Player p = player(w[1]);
            boolean allowed = server.allowed(w[0].equals("place") ? new BlockPlaceEvent(p.getLocation().getBlock(), p)
                    : new BlockBreakEvent(p.getLocation().getBlock(), p));
            System.out.println(w[0] + (allowed ? " went through" : " was cancelled"));
        } else if (w[0].equals("drop") || w[0].equals("pickup") || w[0].equals("achievement")) {
            Player p = player(w[1]);
            boolean allowed = server.allowed(w[0].equals("drop") ? new PlayerDropItemEvent(p)
                    : w[0].equals("pickup") ? new PlayerPickupItemEvent(p) : new PlayerAchievementAwardedEvent(p));
            System.out.println(w[0] + (allowed ? " went through" : " was cancelled"));
        } else if (w[0].equals("hunger")) {
            server.hunger(player(w[1]));
            System.out.println(w[1] + " has food level " + player(w[1]).getFoodLevel());
        } else if (w[0].equals("rain")) {
            System.out.println(server.allowed(new WeatherChangeEvent(true)) ? "it rains" : "the rain was cancelled");
        } else if (w[0].equals("ping")) {
            ServerListPingEvent ping = server.ping();
            System.out.println("MOTD " + ping.getMotd() + ", " + ping.getNumPlayers() + "/" + ping.getMaxPlayers());
        } else if (w[0].equals("nick")) {
            server.callEvent(new PlayerNickEvent(player(w[1]), w[2], PlayerNickEvent.Type.NICK));
        } else if (w[0].equals("unnick")) {
            server.callEvent(new PlayerNickEvent(player(w[1]), player(w[1]).getName(), PlayerNickEvent.Type.UNNICK));
        } else if (w[0].equals("proxy")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i = 2; i < w.length; i++) {
                out.writeUTF(w[i]);
            }
            server.getMessenger().dispatchIncomingMessage(player(w[1]), "BungeeCord", bytes.toByteArray());
        } else if (w[0].equals("wait")) {
            server.tick(Integer.parseInt(w[1]));
        } else if (w[0].equals("show")) {
            show(player(w[1]));
        } else {
            throw new IllegalArgumentException("unknown action");
        }
    }

    private void show(Player p) {
        Location at = p.getLocation();
        System.out.println(p.getName() + ": level " + p.getLevel() + ", health " + p.getHealth() + ", food " + p.getFoodLevel()
                + ", " + p.getGameMode() + (p.isFlying() ? " flying" : "") + (p.isDead() ? ", dead" : "") + ", at " + at);
        PlayerInventory inventory = p.getInventory();
        for (int slot = 0; slot < 9; slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("  slot " + slot + ": " + inventory.getItem(slot));
            }
        }
        System.out.println("  helmet: " + inventory.getHelmet() + ", chestplate: " + inventory.getChestplate()
                + ", leggings: " + inventory.getLeggings() + ", boots: " + inventory.getBoots());
        Inventory open = p.getOpenInventory();
        if (open != null) {
            System.out.println("  open inventory " + open.getName() + ":");
            for (int slot = 0; slot < open.getSize(); slot++) {
                if (open.getItem(slot) != null) {
                    System.out.println("    slot " + slot + ": " + open.getItem(slot));
                }
            }
        }
        Scoreboard board = p.getScoreboard();
        Objective sidebar = board.getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            System.out.println("  sidebar " + sidebar.getDisplayName() + ":");
            Map<Integer, String> lines = new TreeMap<>((a, b) -> b - a);
            for (Score score : sidebar.getScores().values()) {
                lines.put(score.getScore(), entry(board, score.getEntry()));
            }
            lines.values().forEach(text -> System.out.println("    " + text));
        }
        System.out.println("  tab list " + p.getPlayerListHeader() + " / " + p.getPlayerListFooter() + ":");
        for (Player all : server.getOnlinePlayers()) {
            System.out.println("    " + entry(board, all.getName()));
        }
        System.out.println("  display name " + p.getDisplayName());
    }

    private static String entry(Scoreboard board, String entry) {
        Team team = board.getEntryTeam(entry);
        return team == null ? entry : team.getPrefix() + entry + team.getSuffix();
    }
}
