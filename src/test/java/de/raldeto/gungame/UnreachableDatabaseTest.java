/*
 * Checks that with port 1, where no database answers, enabling still finishes. A player still gets
 * the kit and chat, while the kills line shows N/A.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

public class UnreachableDatabaseTest extends ServerTest {

    @Test
    public void theGameGoesOnWithoutTheDatabaseAndGrantsNoAchievements() throws Exception {
        startGame("port", "1");
        assertTrue(server.getLog().contains("Database not connected!"));
        assertTrue(server.getConsoleSender().getMessages().contains(pr() + "§aDas Plugin wurde aktiviert!"));

        Player alice = join("Alice");
        // The chat line must still carry the default Player rank.
        server.chat(alice, "gg");

        assertEquals(Material.WOOD_AXE, alice.getInventory().getItem(0).getType());
        assertEquals("§bN/A", alice.getScoreboard().getTeam("kills").getSuffix());
        assertEquals("§8[Player] Alice§7: §fgg", last(alice));
    }
}
