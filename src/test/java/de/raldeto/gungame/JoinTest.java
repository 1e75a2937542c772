/*
 * Covers joining, leaving and the server list. A returning player is reset and gets the start kit.
 * On a full server a login is refused, or a player without gungame.join is pushed out. The lobby
 * commands each send a Connect Lobby plugin message, and quitting removes a player from the team
 * and from the player list.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.raldeto.gungame.version.Version_1_8;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Test;

public class JoinTest extends ServerTest {

    @Test
    public void aJoiningPlayerIsResetAndPutIntoTheGame() throws Exception {
        startGame();
        Player alice = join("Alice");
        Player bob = join("Bob");
        // Bob's level, exp, health, food, mode and items are changed before he quits, so his
        // rejoin must reset each of them.
        bob.setLevel(7);
        bob.setExp(0.5f);
        bob.setHealth(3);
        bob.setFoodLevel(5);
        bob.setGameMode(GameMode.SURVIVAL);
        bob.getInventory().setItem(0, new ItemStack(Material.STONE));
        bob.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
        server.quit(bob);

        server.join("Bob");
        assertEquals(GameMode.ADVENTURE, bob.getGameMode());
        assertEquals(0, bob.getLevel());
        assertEquals(0, bob.getExp(), 0);
        assertEquals(20, bob.getHealth(), 0);
        assertEquals(20, bob.getFoodLevel());
        assertNull(bob.getInventory().getHelmet());
        // Slot 0 is cleared by tick 4, and the axe, the menu item, the stats and the tab text show
        // up on tick 5.
        server.tick(4);
        assertNull(bob.getInventory().getItem(0));

        server.tick(1);
        assertEquals("0", stat("Kills", "Bob"));
        assertEquals("0", achievement("FirstKill", "Bob"));
        ItemStack axe = bob.getInventory().getItem(0);
        assertEquals(Material.WOOD_AXE, axe.getType());
        assertTrue(axe.getItemMeta().isUnbreakable());
        assertEquals("§bErfolge", bob.getInventory().getItem(8).getItemMeta().getDisplayName());
        assertEquals(0.5, bob.getLocation().getX(), 0);
        // The spawn yaw is one of the four right angles.
        assertTrue(Arrays.asList(-90f, 0f, 90f, 180f).contains(bob.getLocation().getYaw()));
        assertTrue(plugin.getVersion() instanceof Version_1_8);
        assertEquals("§bGunGame", bob.getPlayerListHeader());
        assertEquals("§7Viel Spaß!", bob.getPlayerListFooter());
        assertEquals(" §6§lexample.net ", bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
        // The players line shows online count over the maximum, 2/12 for two players at the
        // default limit.
        assertEquals("§b2/12", alice.getScoreboard().getTeam("players").getSuffix());
        // getPlayers lists players in join order.
        assertEquals(Arrays.asList(alice.getUniqueId(), bob.getUniqueId()), plugin.getPlayers());
    }

    @Test
    public void aFullServerRefusesALoginWithoutTheJoinPermission() throws Exception {
        // The key and value given to startGame change max_players, here to a single slot.
        startGame("max_players", 1);
        join("Alice");

        // A refused login returns null, and the log holds the kick reason made of the prefix and
        // fullMessage.
        assertNull(server.join("Bob"));
        assertTrue(server.getLog().contains("Bob lost connection: " + pr() + text("fullMessage")));
    }

    @Test
    public void aPlayerWithTheJoinPermissionTakesThePlaceOfOneWithout() throws Exception {
        startGame("max_players", 1);
        Player alice = join("Alice");

        // Bob holds gungame.join and gets in; Alice is sent to the lobby by a Connect Lobby
        // message and told kickMessage.
        assertNotNull(join("Bob", "gungame.join"));
        assertEquals("Connect Lobby", alice.getPluginMessages().get(0));
        assertTrue(alice.getMessages().contains(pr() + text("kickMessage")));
    }

    @Test
    public void aFullServerOfPlayersWithTheJoinPermissionRefusesEvenThem() throws Exception {
        startGame("max_players", 1);
        Player alice = join("Alice", "gungame.join");

        // When the one online player also holds gungame.join, nobody is displaced: Bob is refused
        // and Alice gets no plugin message.
        assertNull(server.join("Bob", "gungame.join"));
        assertEquals(Collections.emptyList(), alice.getPluginMessages());
    }

    @Test
    public void theServerListShowsTheMaximumAndWhetherTheGameIsFull() throws Exception {
        startGame("max_players", 1);
        // The MOTD is green Lobby while there is room and gold Lobby once the game is full; the
        // listed maximum follows the setting.
        assertEquals("§aLobby", server.ping().getMotd());
        assertEquals(1, server.ping().getMaxPlayers());
        join("Alice");
        assertEquals("§6Lobby", server.ping().getMotd());
    }

    @Test
    public void theLeaveCommandsSendThePlayerToTheLobby() throws Exception {
        startGame();
        Player alice = join("Alice");
        // Five aliases and two gungame subcommands each send one Connect Lobby message, seven in
        // all.
        for (String command : new String[]{"leave", "hub", "quit", "lobby", "l", "gungame leave", "gungame hub"}) {
            command(alice, command);
        }
        assertEquals(Collections.nCopies(7, "Connect Lobby"), alice.getPluginMessages());

        server.dispatchCommand(server.getConsoleSender(), "leave");
        assertTrue(server.getConsoleSender().getMessages().contains(pr() + text("noPlayer")));
    }

    @Test
    public void suicideIsHandledAsADeath() throws Exception {
        startGame();
        Player alice = join("Alice");
        // Suicide kills Alice at once with deathMessage and counts as one Death after the respawn
        // tick.
        command(alice, "gungame suicide");
        assertTrue(alice.isDead());
        assertEquals(pr() + text("deathMessage"), last(alice));

        server.tick(1);
        assertFalse(alice.isDead());
        assertEquals("1", stat("Deaths", "Alice"));
    }

    @Test
    public void aQuittingPlayerLeavesTheTeamAndTheGame() throws Exception {
        startGame();
        Player alice = join("Alice");
        Player bob = join("Bob");
        Player carol = join("Carol");
        team(alice, bob);
        // Carol's invitation to Alice is pending when Alice quits.
        command(carol, "team invite Alice");
        outside(alice, 20);

        // After the quit, Bob is told quitTeam, the team entry under Bob is gone, Alice is dead
        // and out of getPlayers, and the count drops to Bob and Carol.
        server.quit(alice);

        assertTrue(bob.getMessages().contains(pr() + text("quitTeam").replace("<name>", alice.getDisplayName())));
        assertEquals(Arrays.asList(bob.getUniqueId(), carol.getUniqueId()), plugin.getPlayers());
        assertTrue(alice.isDead());
        assertFalse(plugin.getTeams().containsKey(bob.getUniqueId()));
        assertEquals("§b2/12", bob.getScoreboard().getTeam("players").getSuffix());
    }
}
