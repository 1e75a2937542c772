/*
 * Prepares each joining player for the arena once the locations are set up: it ensures database
 * rows exist, caches the player's language, resets their state, makes room on a full server,
 * registers them, and after a short delay teleports them to the spawn facing a random direction.
 * When the locations are missing it only tells the player how to set them up. Shared state lives
 * on the plugin instance (players list, level and language maps), and QuitListener clears it again
 * when the player leaves.
 */
package de.raldeto.gungame.listeners;

import com.google.common.collect.Lists;

import de.raldeto.gungame.GunGamePlugin;
import de.raldeto.gungame.utils.PluginMessage;
import de.raldeto.gungame.utils.ScoreboardHandler;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
    /**
     * Scratch list reused across joins; it is cleared before each fill so it only holds the
     * current non-VIP candidates.
     */
    private final ArrayList<UUID> nonVipPlayers = Lists.newArrayList();

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Null suppresses the default join broadcast.
        e.setJoinMessage(null);

        if(GunGamePlugin.getInstance().sql.isConnected()) {
            GunGamePlugin.getInstance().sql.createPlayer(p.getName(), p.getUniqueId(), "GungameStats");
            GunGamePlugin.getInstance().sql.createPlayer(p.getName(), p.getUniqueId(), "GungameAchievements");
        }

        // Cached before any of the message(p, ...) calls below are made.
        GunGamePlugin.getInstance().getLanguage().put(p.getUniqueId(), GunGamePlugin.getInstance().sql.getLanguage(p.getName(), p.getUniqueId()));
        if(GunGamePlugin.getInstance().setLocations) {
            p.setExp(0F);
            p.setLevel(0);
            p.setHealth(20D);
            p.setFoodLevel(20);
            p.getInventory().clear();
            p.getInventory().setHelmet(null);
            p.getInventory().setChestplate(null);
            p.getInventory().setLeggings(null);
            p.getInventory().setBoots(null);
            p.setGameMode(GameMode.ADVENTURE);

            // On a full server, a player without gungame.join is sent back to the lobby server.
            // One with it takes the place of a randomly chosen player who lacks the permission, or
            // is turned away if every current player has it.
            if (GunGamePlugin.getInstance().getPlayers().size() >= GunGamePlugin.getInstance().MAX_PLAYERS) {
                if (!p.hasPermission("gungame.join")) {
                    p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "fullMessage"));
                    new PluginMessage().connect(p, GunGamePlugin.getInstance().lobbyWorld);
                    return;
                }
                nonVipPlayers.clear();
                for (UUID id : GunGamePlugin.getInstance().getPlayers()) {
                    Player player = Bukkit.getPlayer(id);
                    if (!player.hasPermission("gungame.join")) {
                        nonVipPlayers.add(id);
                    }
                }
                if (nonVipPlayers.size() == 0) {
                    p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "fullMessage"));
                    new PluginMessage().connect(p, GunGamePlugin.getInstance().lobbyWorld);
                    return;
                }
                // Shuffling and then taking index 0 picks one non-VIP at random.
                Collections.shuffle(nonVipPlayers);
                Player victim = Bukkit.getPlayer(nonVipPlayers.get(0));
                victim.sendMessage(GunGamePlugin.getInstance().message(victim, "pr") + GunGamePlugin.getInstance().message(victim, "kickMessage"));
                new PluginMessage().connect(victim, GunGamePlugin.getInstance().lobbyWorld);
            }
            // The header and footer strings are turned into default-charset bytes and decoded as
            // UTF-8 before they are shown in the tab list.
            GunGamePlugin.getInstance().getVersion().tab(p, new String(GunGamePlugin.getInstance().getConfig().getString("tab_header").getBytes(), StandardCharsets.UTF_8), new String(GunGamePlugin.getInstance().getConfig().getString("tab_footer").getBytes(), StandardCharsets.UTF_8));

            GunGamePlugin.getInstance().getPlayers().add(p.getUniqueId());
            // Every joiner starts at level 0.
            GunGamePlugin.getInstance().getLevel().put(p.getUniqueId(), 0);
            // Runs 5 ticks later on the main thread; nextInt(4) gives 0..3, so the yaw is -90, 0,
            // 90 or 180. The spawn is cloned so that setting the yaw does not alter the shared
            // location.
            Bukkit.getScheduler().scheduleSyncDelayedTask(GunGamePlugin.getInstance(), () -> {
                GunGamePlugin.getInstance().getLevel(p);
                int i = new Random().nextInt(4);
                float yaw = -90.0F + (i * 90);
                Location spawn = GunGamePlugin.getInstance().spawn.clone();
                spawn.setYaw(yaw);
                p.teleport(spawn);
            }, 5L);

            ScoreboardHandler scoreboardHandler = new ScoreboardHandler();
            scoreboardHandler.setScoreboard(p);
            scoreboardHandler.updatePlayers();
            scoreboardHandler.updateTab();

            // The signs receive the new player count, which already includes this player.
            GunGamePlugin.getInstance().getSigns().sendMessage(GunGamePlugin.getInstance().getPlayers().size());
        }
        else {
            p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "noLocations"));
            p.sendMessage(GunGamePlugin.getInstance().message(p,"pr") + GunGamePlugin.getInstance().message(p,"use").replace("<cmd>", "/gungame setup <spawn/spawn1/spawn2>"));
        }
    }
}
