/*
 * Sets up each joining player. When SQL is connected, it makes sure their stats and achievement
 * rows exist. Once the game locations are set, it resets the player, sends them to spawn and
 * registers them as a player. Without locations it only tells the player that setup is missing and
 * which command sets it.
 */
package de.raldeto.gungame.listeners;

import de.raldeto.gungame.GunGameRaldeto;
import de.raldeto.gungame.utils.SQL;
import de.raldeto.gungame.utils.ScoreboardHandler;
import de.raldeto.gungame.utils.Signs;
import de.raldeto.gungame.utils.TabAPI;

import java.nio.charset.StandardCharsets;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        e.setJoinMessage(null);
        if (new SQL().isConnected()) {
            new SQL().createPlayer(p.getName(), p.getUniqueId(), "GungameStats");
            new SQL().createPlayer(p.getName(), p.getUniqueId(), "GungameAchievements");
        }

        if (GunGameRaldeto.getInstance().setLocations) {
            // Experience, health, hunger, inventory and armour are reset, so every join starts at
            // level 0 with nothing carried over.
            p.setExp(0);
            p.setLevel(0);
            p.setHealth(20D);
            p.setFoodLevel(20);
            p.getInventory().clear();
            p.getInventory().setHelmet(null);
            p.getInventory().setChestplate(null);
            p.getInventory().setLeggings(null);
            p.getInventory().setBoots(null);
            p.setGameMode(GameMode.ADVENTURE);
            p.teleport(GunGameRaldeto.getInstance().spawn);
            // Header and footer come from the config keys tab_header and tab_footer; each string
            // is turned into bytes with the platform default charset and decoded as UTF-8 before
            // going to TabAPI.
            TabAPI.Tab(p, new String(GunGameRaldeto.getInstance().getConfig().getString("tab_header").getBytes(), StandardCharsets.UTF_8), new String(GunGameRaldeto.getInstance().getConfig().getString("tab_footer").getBytes(), StandardCharsets.UTF_8));
            // The player is added and given level 0 before the level, scoreboard and sign calls,
            // so the map entry exists when they run.
            GunGameRaldeto.getInstance().getPlayers().add(p.getUniqueId());
            GunGameRaldeto.getInstance().getLevel().put(p.getUniqueId(), 0);
            GunGameRaldeto.getInstance().getLevel(p);
            new ScoreboardHandler().setScoreboard(p);
            new ScoreboardHandler().updatePlayers();
            // Title and subtitle are built as JSON chat components and sent as raw packets over
            // the player's connection.
            PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a("{text: \"§bGunGame\"}"));
            PacketPlayOutTitle subTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, IChatBaseComponent.ChatSerializer.a("{text: \"§6by Examplemaker\"}"));
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(title);
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(subTitle);
            // The sign update gets the player count after this player was added.
            new Signs().sendMessage(GunGameRaldeto.getInstance().getPlayers().size());
        } else {
            p.sendMessage(GunGameRaldeto.getInstance().pr + GunGameRaldeto.getInstance().noLocations);
            p.sendMessage(GunGameRaldeto.getInstance().pr + GunGameRaldeto.getInstance().use.replace("<cmd>", "/gungame setup <spawn/spawn1/spawn2>"));
        }
    }
}
