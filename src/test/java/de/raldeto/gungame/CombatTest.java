/*
 * Covers what surrounds a kill. It checks which hits count, the reward for the killer and when a
 * death counts as a kill. It also checks the level lost on respawn, the weapon-and-armour ladder
 * and the tier announcements. Events.damager and Events.lastDamage are static maps that the tests
 * read and edit directly.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.raldeto.gungame.listeners.Events;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class CombatTest extends ServerTest {

    @Test
    public void onlyHitsOutsideTheSpawnAreaBetweenPlayersOfOtherTeamsCount() throws Exception {
        startGame();
        Player alice = outside(join("Alice"), 20);
        Player bob = outside(join("Bob"), 21);
        Player carol = join("Carol");

        // Carol is still where she joined, inside the spawn area, so hits to and from her are
        // refused, her health stays 20 and no damager is recorded.
        assertFalse(server.hit(carol, bob, 4));
        assertFalse(server.hit(bob, carol, 4));
        assertEquals(20, carol.getHealth(), 0);
        assertTrue(Events.damager.isEmpty());

        // Teammates cannot hurt each other; after Bob leaves the team, the same 4-point hit goes
        // through (20 becomes 16) and Alice is recorded as Bob's damager.
        team(alice, bob);
        assertFalse(server.hit(alice, bob, 4));
        assertEquals(20, bob.getHealth(), 0);
        assertTrue(Events.damager.isEmpty());

        command(bob, "team leave");
        assertTrue(server.hit(alice, bob, 4));
        assertEquals(16, bob.getHealth(), 0);
        assertEquals(alice.getUniqueId(), Events.damager.get(bob.getUniqueId()));
    }

    @Test
    public void aKillLevelsUpTheKiller() throws Exception {
        startGame();
        Player alice = outside(join("Alice"), 20);
        Player bob = outside(join("Bob"), 21);

        // The 20-point hit kills full-health Alice: Bob reaches level 1, gets the wooden sword,
        // regeneration and the level-up sound, and the coin log shows +10 for him.
        server.hit(bob, alice, 20);

        assertEquals(1, bob.getLevel());
        assertEquals(Material.WOOD_SWORD, bob.getInventory().getItem(0).getType());
        assertEquals(PotionEffectType.REGENERATION, bob.getActivePotionEffects().get(0).getType());
        assertEquals(Sound.LEVEL_UP, bob.getLastSound());
        assertTrue(bob.getMessages().contains(pr() + text("killMessage").replace("<name>", "Alice")));
        assertTrue(alice.getMessages().contains(pr() + text("killedMessage").replace("<name>", "Bob")));
        assertTrue(server.getConsoleSender().getMessages().stream().anyMatch(m -> m.startsWith("[CoinAPI] Bob +10 coins")));

        // The Kills statistic and the kills scoreboard suffix are read after one tick.
        server.tick(1);
        assertEquals("1", stat("Kills", "Bob"));
        assertEquals("§b1", bob.getScoreboard().getTeam("kills").getSuffix());
    }

    @Test
    public void anEnglishVictimIsToldWhoKilledThem() throws Exception {
        startGame();
        english("Alice");
        english("Bob");
        Player alice = outside(join("Alice"), 20);
        Player bob = outside(join("Bob"), 21);

        server.hit(bob, alice, 20);

        // Because Alice is marked English, her killedMessage comes in English with Bob's name.
        assertTrue(alice.getMessages().contains(pr() + "§7You were killed by §6Bob§7!"));
    }

    @Test
    public void aDeathWithoutARecentHitOfAnOnlinePlayerIsNoKill() throws Exception {
        startGame();
        Player alice = outside(join("Alice"), 20);
        Player bob = outside(join("Bob"), 21);
        Player carol = outside(join("Carol"), 22);

        // Alice's last hit is backdated 10 seconds through lastDamage, and Carol quits before Bob
        // dies, so neither death counts as a kill. Both get plain deathMessage, Bob stays at level
        // 0, and Carol's level entry is removed on quit.
        server.hit(bob, alice, 1);
        Events.lastDamage.put(alice.getUniqueId(), System.currentTimeMillis() - 10000);
        alice.setHealth(0);
        server.hit(carol, bob, 1);
        server.quit(carol);
        bob.setHealth(0);

        for (Player player : new Player[]{alice, bob}) {
            assertEquals(pr() + text("deathMessage"), last(player));
        }
        assertEquals(0, bob.getLevel());
        assertFalse(plugin.getLevel().containsKey(carol.getUniqueId()));
    }

    @Test
    public void theDeadLoseAThirdOfTheirLevelAndRespawnFacingWhereTheyDied() throws Exception {
        startGame();
        Player alice = outside(join("Alice"), 30);
        // Level 10 becomes 7 after respawn, a loss of 3, which is a third of 10 rounded down.
        plugin.getLevel().put(alice.getUniqueId(), 10);

        alice.setHealth(0);
        server.tick(1);

        assertFalse(alice.isDead());
        assertEquals(7, alice.getLevel());
        assertEquals(7, (int) plugin.getLevel().get(alice.getUniqueId()));
        // She respawns at x 0.5 with yaw -90 and gets the level-7 kit.
        assertEquals(0.5, alice.getLocation().getX(), 0);
        assertEquals(-90, alice.getLocation().getYaw(), 0);
        assertEquals("[WOOD_SWORD {DAMAGE_ALL=1}, LEATHER_HELMET {}, LEATHER_CHESTPLATE {}, LEATHER_LEGGINGS {}, LEATHER_BOOTS {}]", kit(alice));
        assertEquals("1", stat("Deaths", "Alice"));
    }

    @Test
    public void eachLevelGivesItsWeaponAndArmour() throws Exception {
        startGame();
        Player alice = join("Alice");
        String[][] ladder = {
                {"0", "[WOOD_AXE {}, null, null, null, null]"},
                {"5", "[WOOD_SWORD {}, LEATHER_HELMET {}, LEATHER_CHESTPLATE {}, LEATHER_LEGGINGS {}, LEATHER_BOOTS {}]"},
                {"12", "[GOLD_AXE {}, LEATHER_HELMET {PROTECTION_ENVIRONMENTAL=1}, LEATHER_CHESTPLATE {PROTECTION_ENVIRONMENTAL=1}, "
                        + "LEATHER_LEGGINGS {PROTECTION_ENVIRONMENTAL=1}, LEATHER_BOOTS {PROTECTION_ENVIRONMENTAL=1}]"},
                {"40", "[IRON_SWORD {}, IRON_HELMET {}, CHAINMAIL_CHESTPLATE {PROTECTION_ENVIRONMENTAL=1}, IRON_LEGGINGS {}, IRON_BOOTS {}]"},
                {"59", "[DIAMOND_SWORD {DAMAGE_ALL=1}, DIAMOND_HELMET {PROTECTION_ENVIRONMENTAL=1}, DIAMOND_CHESTPLATE {PROTECTION_ENVIRONMENTAL=1}, "
                        + "DIAMOND_LEGGINGS {PROTECTION_ENVIRONMENTAL=1}, DIAMOND_BOOTS {PROTECTION_ENVIRONMENTAL=1}]"},
                {"100", "[DIAMOND_AXE {DAMAGE_ALL=2}, DIAMOND_HELMET {}, DIAMOND_CHESTPLATE {}, DIAMOND_LEGGINGS {}, DIAMOND_BOOTS {}]"},
                {"302", "[DIAMOND_SWORD {DAMAGE_ALL=4}, DIAMOND_HELMET {PROTECTION_ENVIRONMENTAL=4}, DIAMOND_CHESTPLATE {}, DIAMOND_LEGGINGS {}, DIAMOND_BOOTS {}]"},
                {"405", "[DIAMOND_SWORD {DAMAGE_ALL=5}, DIAMOND_HELMET {PROTECTION_ENVIRONMENTAL=5}, DIAMOND_CHESTPLATE {PROTECTION_ENVIRONMENTAL=5}, "
                        + "DIAMOND_LEGGINGS {PROTECTION_ENVIRONMENTAL=5}, DIAMOND_BOOTS {PROTECTION_ENVIRONMENTAL=5}]"}};
        // Before each step the armour slots are emptied, so kit shows only what getLevel(player)
        // equips for that level; at level 0 only the axe is given.
        for (String[] step : ladder) {
            alice.getInventory().setHelmet(null);
            alice.getInventory().setChestplate(null);
            alice.getInventory().setLeggings(null);
            alice.getInventory().setBoots(null);
            plugin.getLevel().put(alice.getUniqueId(), Integer.parseInt(step[0]));
            plugin.getLevel(alice);
            assertEquals("level " + step[0], step[1], kit(alice));
            // Each item equipped is unbreakable, as checked on the boots whenever there are any.
            assertTrue(alice.getInventory().getBoots() == null || alice.getInventory().getBoots().getItemMeta().isUnbreakable());
        }
        assertEquals("7", stat("HighestLevel", "Alice"));
    }

    @Test
    public void reachingTheTopTiersIsAnnouncedToEveryPlayerInTheirLanguage() throws Exception {
        startGame();
        english("Bob");
        Player alice = join("Alice");
        Player bob = join("Bob");
        // Each pair holds a level and the message key announced on reaching it; every online
        // player gets the announcement in their own language, with Alice's display name put into
        // <name>.
        String[][] tiers = {{"59", "reachedFullDia"}, {"105", "reachedProt2"}, {"205", "reachedProt3"}, {"305", "reachedProt4"}, {"405", "reachedProt5"}};
        for (String[] tier : tiers) {
            plugin.getLevel().put(alice.getUniqueId(), Integer.parseInt(tier[0]));
            plugin.getLevel(alice);
            String german = plugin.getGermanMessages().load(tier[1]);
            String english = plugin.getEnglishMessages().load(tier[1]);
            assertFalse(german.equals("null") || english.equals("null"));
            assertTrue(english, english.startsWith("§6§lThe player §6<name> §6§l"));
            assertEquals(pr() + german.replace("<name>", alice.getDisplayName()), last(alice));
            assertEquals(pr() + english.replace("<name>", alice.getDisplayName()), last(bob));
        }
        // Only the top tier's German text names 405.
        assertTrue(plugin.getGermanMessages().load("reachedProt5").contains("405"));
        assertFalse(plugin.getGermanMessages().load("reachedFullDia").contains("405"));
    }

    /**
     * Lists hand slot 0 and the four armour slots as "TYPE {enchants}", with null for an empty
     * slot, in the form used by the ladder strings.
     */
    private static String kit(Player player) {
        PlayerInventory inventory = player.getInventory();
        List<String> items = new java.util.ArrayList<>();
        for (ItemStack item : Arrays.asList(inventory.getItem(0), inventory.getHelmet(), inventory.getChestplate(), inventory.getLeggings(), inventory.getBoots())) {
            items.add(item == null ? null : item.getType() + " " + item.getItemMeta().getEnchants());
        }
        return items.toString();
    }
}
