/*
 * Sets the standin.version property before starting so the server reports another Minecraft
 * version. Checks that the plug-in then picks Version_1_13, with its item names, unbreakable items
 * and tab list texts.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.raldeto.gungame.version.Version_1_13;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Test;

public class VersionsTest extends ServerTest {

    @After
    public void defaultVersion() {
        // Cleared after each test so later tests start on the default version.
        System.clearProperty("standin.version");
    }

    @Test
    public void aServerFrom113OnGetsThemThroughVersion113() throws Exception {
        // tab_header is given with & codes and expected with § codes; the footer is expected
        // without being set here.
        System.setProperty("standin.version", "1.16.5");
        startGame("tab_header", "&6Gun&eGame");
        Player alice = join("Alice");

        assertTrue(plugin.getVersion() instanceof Version_1_13);
        assertEquals("§6Gun§eGame", alice.getPlayerListHeader());
        assertEquals("§7Viel Spaß!", alice.getPlayerListFooter());
        ItemStack axe = alice.getInventory().getItem(0);
        assertEquals(Material.WOODEN_AXE, axe.getType());
        assertTrue(axe.getItemMeta().isUnbreakable());

        // Level 1 is set directly; a hit between two players outside the spawn area is expected to
        // give a leather helmet.
        plugin.getLevel().put(alice.getUniqueId(), 1);
        server.hit(outside(alice, 20), outside(join("Bob"), 21), 20);
        assertEquals(Material.LEATHER_HELMET, alice.getInventory().getHelmet().getType());
        assertTrue(alice.getInventory().getHelmet().getItemMeta().isUnbreakable());
    }

    /**
     * The timeout fails the test if picking a version for 1.17.1 never finishes.
     */
    @Test(timeout = 60000)
    public void aServerWithoutVersionedInternalsGetsVersion113() throws Exception {
        System.setProperty("standin.version", "1.17.1");
        startGame();
        assertTrue(plugin.getVersion() instanceof Version_1_13);
    }
}
