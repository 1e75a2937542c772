/*
 * Exercises the achievement rules on a running test server: kills by full-health attackers, close
 * and easy kills, saying GG, filling a team, level milestones and the menu opened from hotbar slot
 * 8. Each test checks both the chat line that granted builds and the stored flag read back through
 * achievement(key, player).
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class AchievementsTest extends ServerTest {

    /**
     * Builds the exact grant line from the prefix and the getAchievement text with the name put
     * into <achievement>, so assertions match the chat line verbatim.
     */
    private String granted(String name) {
        return pr() + text("getAchievement").replace("<achievement>", name);
    }

    @Test
    public void aFullHealthKillEarnsFirstKillFlawlessAndFirstDeathOnce() throws Exception {
        startGame();
        Player alice = outside(join("Alice"), 20);
        Player bob = outside(join("Bob"), 21);

        // Bob kills Alice with one 20-point hit while still at full health, which earns him First
        // Kill and Flawless and earns her First Death.
        server.hit(bob, alice, 20);

        assertTrue(bob.getMessages().contains(granted("First Kill")));
        assertTrue(bob.getMessages().contains(granted("Flawless")));
        assertTrue(alice.getMessages().contains(granted("First Death")));
        assertEquals("1", achievement("FirstKill", "Bob"));
        assertEquals("1", achievement("Flawless", "Bob"));
        assertEquals("1", achievement("FirstDeath", "Alice"));

        // After a tick Alice is moved out again and killed a second time; First Kill must not be
        // granted again, so it is given once per player.
        server.tick(1);
        outside(alice, 20);
        bob.getMessages().clear();
        server.hit(bob, alice, 20);
        assertFalse(bob.getMessages().contains(granted("First Kill")));
    }

    @Test
    public void aCloseKillAndAnEasyKill() throws Exception {
        startGame();
        Player alice = outside(join("Alice"), 20);
        Player bob = outside(join("Bob"), 21);
        Player carol = outside(join("Carol"), 22);
        // Carol at level 30 will kill Alice at level 5, a kill against a far lower level.
        plugin.getLevel().put(carol.getUniqueId(), 30);
        plugin.getLevel().put(alice.getUniqueId(), 5);

        // Alice's 19.5 damage leaves Bob at 0.5 health, so his kill of Carol right after counts as
        // Close; Bob at level 0 beating level-30 Carol is not Easy.
        server.hit(alice, bob, 19.5);
        server.hit(bob, carol, 20);
        server.hit(carol, alice, 20);

        assertTrue(bob.getMessages().contains(granted("Close")));
        assertFalse(bob.getMessages().contains(granted("Easy")));
        assertTrue(carol.getMessages().contains(granted("Easy")));
        assertEquals("1", achievement("Easy", "Carol"));
    }

    @Test
    public void ggEarnsFairPlay() throws Exception {
        startGame();
        Player alice = join("Alice");
        // A GG chat line grants Fair Play; the English menu test sends lowercase gg and then finds
        // slot 2 done.
        server.chat(alice, "GG");
        assertEquals(granted("Fair Play"), last(alice));
        assertEquals("1", achievement("FairPlay", "Alice"));
    }

    @Test
    public void theThirdMemberEarnsTheLeaderPerfectTrio() throws Exception {
        startGame();
        Player alice = join("Alice");
        Player bob = join("Bob");
        Player carol = join("Carol");
        // A two-member team grants nothing; only adding Carol as the third member grants Perfect
        // Trio, and only to Alice, the leader.
        team(alice, bob);
        assertFalse(alice.getMessages().contains(granted("Perfect Trio")));
        team(alice, carol);

        assertEquals(granted("Perfect Trio"), last(alice));
        assertEquals("1", achievement("PerfectTrio", "Alice"));
    }

    @Test
    public void theLevelsDiamondFurtherAndFinallyEarnTheirAchievements() throws Exception {
        startGame();
        Player alice = join("Alice");
        // Each level is set directly and getLevel(player) then runs the milestone check; together
        // 59, 105 and 405 must grant Diamond, Further and Finally.
        for (int level : new int[]{59, 105, 405}) {
            plugin.getLevel().put(alice.getUniqueId(), level);
            plugin.getLevel(alice);
        }
        assertTrue(alice.getMessages().containsAll(Arrays.asList(granted("Diamond"), granted("Further"), granted("Finally"))));
        assertEquals("1", achievement("Finally", "Alice"));
    }

    @Test
    public void theNetherStarOpensTheAchievementMenu() throws Exception {
        startGame();
        Player alice = join("Alice");
        // Zero health and one tick kill Alice and respawn her, so First Death shows as done in
        // slot 1.
        alice.setHealth(0);
        server.tick(1);

        // Uses the item in hotbar slot 8, which opens the 18-slot menu.
        server.use(alice, 8);

        Inventory menu = alice.getOpenInventory();
        assertEquals("§bErfolge", menu.getName());
        assertEquals(18, menu.getSize());
        ItemStack done = menu.getItem(1);
        // A done entry is an ink sack with durability 2 and the Geschafft lore; an open one has
        // durability 7 and the Noch nicht geschafft lore, and slot 9 shows Finally???.
        assertEquals(Material.INK_SACK, done.getType());
        assertEquals(2, done.getDurability());
        assertEquals("§fFirst Death", done.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList(" ", "§a✔ §r§a§lGeschafft!"), done.getItemMeta().getLore());
        ItemStack open = menu.getItem(9);
        assertEquals(7, open.getDurability());
        assertEquals("§fFinally???", open.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList(" ", "§c✖ §r§c§lNoch nicht geschafft!"), open.getItemMeta().getLore());
        // A click inside the menu is refused, so its items cannot be taken.
        assertFalse(server.click(alice));
    }

    @Test
    public void theMenuSpeaksEnglishToAnEnglishPlayer() throws Exception {
        startGame();
        // Marking Alice English before she joins gives her the English menu title and lore.
        english("Alice");
        Player alice = join("Alice");
        server.chat(alice, "gg");

        server.use(alice, 8);

        Inventory menu = alice.getOpenInventory();
        assertEquals("§bAchievements", menu.getName());
        assertEquals("§a✔ §r§a§lDone!", menu.getItem(2).getItemMeta().getLore().get(1));
        assertEquals("§c✖ §r§c§lNot yet done!", menu.getItem(0).getItemMeta().getLore().get(1));
    }
}
