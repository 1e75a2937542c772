/*
 * Checks the build command and the arena rules. /build switches the sender, or a named player,
 * between creative flight and survival. Players who are not in build mode cannot change the world
 * or move items. The remaining tests cover weather, hunger, damage in the spawn area and water.
 * server.allowed reports whether the plugin lets an event through.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.junit.Test;

public class ArenaTest extends ServerTest {

    @Test
    public void buildSwitchesTheSenderBetweenCreativeAndSurvival() throws Exception {
        startGame();
        // The extra string given to join grants that permission; without gungame.build, /build is
        // refused.
        Player alice = join("Alice", "gungame.build");
        // The first toggle gives creative mode, flight and buildOn; the second gives survival
        // mode, no flight and buildOff.
        command(alice, "build");
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        assertTrue(alice.isFlying());
        assertEquals(pr() + text("buildOn"), last(alice));

        command(alice, "build");
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());
        assertFalse(alice.isFlying());
        assertEquals(pr() + text("buildOff"), last(alice));
    }

    @Test
    public void buildWithANameSwitchesThatPlayerAndTellsBoth() throws Exception {
        startGame();
        Player bob = join("Bob");
        // With a name, the target is switched and told buildOn, and the console is told
        // playerBuildOn with the target's display name.
        server.dispatchCommand(server.getConsoleSender(), "build Bob");
        assertEquals(GameMode.CREATIVE, bob.getGameMode());
        assertEquals(pr() + text("buildOn"), last(bob));
        assertTrue(server.getConsoleSender().getMessages().contains(pr() + text("playerBuildOn").replace("<name>", bob.getDisplayName())));

        server.dispatchCommand(server.getConsoleSender(), "build Nobody");
        // The reply for an offline name is checked as literal German text with the name filled in.
        assertTrue(server.getConsoleSender().getMessages().contains(pr() + "§cDer Spieler §6Nobody §cist nicht online!"));
    }

    @Test
    public void buildRefusesWhatItCannotDo() throws Exception {
        startGame();
        Player bob = join("Bob");
        command(bob, "build");
        // Without gungame.build, both the bare and the named form get noPerms, and Bob keeps the
        // adventure mode he joined with.
        assertEquals(pr() + text("noPerms"), last(bob));
        command(bob, "build Bob");
        assertEquals(pr() + text("noPerms"), last(bob));
        assertEquals(GameMode.ADVENTURE, bob.getGameMode());

        // The console cannot switch itself: a bare build gives noPlayer, and two arguments give
        // the use text with /build [Player].
        server.dispatchCommand(server.getConsoleSender(), "build");
        server.dispatchCommand(server.getConsoleSender(), "build Bob now");
        assertTrue(server.getConsoleSender().getMessages().contains(pr() + text("noPlayer")));
        assertTrue(server.getConsoleSender().getMessages().contains(pr() + text("use").replace("<cmd>", "/build [Player]")));
    }

    @Test
    public void theArenaIsProtectedFromPlayersNotInBuildMode() throws Exception {
        startGame();
        Player bob = join("Bob");
        Player alice = join("Alice", "gungame.build");
        command(alice, "build");

        // Bob, outside build mode, cannot place, break, drop, pick up or click; Alice in build
        // mode can do all five. Vanilla achievements are refused even for her.
        assertFalse(server.allowed(new BlockPlaceEvent(bob.getLocation().getBlock(), bob)));
        assertFalse(server.allowed(new BlockBreakEvent(bob.getLocation().getBlock(), bob)));
        assertFalse(server.allowed(new PlayerDropItemEvent(bob)));
        assertFalse(server.allowed(new PlayerPickupItemEvent(bob)));
        assertFalse(server.click(bob));
        assertTrue(server.allowed(new BlockPlaceEvent(alice.getLocation().getBlock(), alice)));
        assertTrue(server.allowed(new BlockBreakEvent(alice.getLocation().getBlock(), alice)));
        assertTrue(server.allowed(new PlayerDropItemEvent(alice)));
        assertTrue(server.allowed(new PlayerPickupItemEvent(alice)));
        assertTrue(server.click(alice));
        assertFalse(server.allowed(new PlayerAchievementAwardedEvent(alice)));
    }

    @Test
    public void rainIsStoppedAndHungerStaysFull() throws Exception {
        startGame();
        Player bob = join("Bob");
        // Only a change to rain is refused; a change to clear weather passes.
        assertFalse(server.allowed(new WeatherChangeEvent(true)));
        assertTrue(server.allowed(new WeatherChangeEvent(false)));

        // After a hunger event the food level is still 20.
        server.hunger(bob);
        assertEquals(20, bob.getFoodLevel());
    }

    @Test
    public void noDamageInsideTheSpawnArea() throws Exception {
        startGame();
        Player bob = join("Bob");
        // A fresh join stands in the spawn area, where damage is refused; after outside(bob, 20)
        // the same event passes.
        assertFalse(server.allowed(new EntityDamageEvent(bob)));
        outside(bob, 20);
        assertTrue(server.allowed(new EntityDamageEvent(bob)));
    }

    @Test
    public void waterKillsOutsideTheSpawnAreaOnly() throws Exception {
        startGame();
        Player bob = join("Bob");
        // Water is placed at (2, 64, 2) inside the spawn area and at (20, 64, 20) outside it; only
        // stepping into the second kills Bob.
        server.getWorld("world").getBlockAt(2, 64, 2).setType(Material.WATER);
        server.getWorld("world").getBlockAt(20, 64, 20).setType(Material.WATER);

        server.move(bob, 2, 64, 2);
        assertFalse(bob.isDead());
        server.move(bob, 20, 64, 20);
        assertTrue(bob.isDead());
    }
}
