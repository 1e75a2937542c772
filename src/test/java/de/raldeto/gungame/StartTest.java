/*
 * Checks enabling from scratch. With the three tables dropped first, start must create them, write
 * the three YAML files, register the BungeeCord channel both ways and log its enable message.
 * Disabling must close the plug-in's SQL connection.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class StartTest extends ServerTest {

    @Test
    public void enablingPreparesTablesFilesAndChannelsAndDisablingClosesTheDatabase() throws Exception {
        // Dropping the tables makes the check cover their creation, not just the emptying that
        // start does.
        update("DROP TABLE IF EXISTS GungameStats, GungameAchievements, GungameLanguages");
        start();

        for (String table : new String[]{"GungameStats", "GungameAchievements", "GungameLanguages"}) {
            assertEquals(table, query("SHOW TABLES LIKE ?", table));
        }
        for (String file : new String[]{"config.yml", "germanmessages.yml", "englishmessages.yml"}) {
            assertTrue(file, new File(folder.getRoot(), "plugins/GunGame/" + file).isFile());
        }
        assertTrue(server.getMessenger().isOutgoingChannelRegistered(plugin, "BungeeCord"));
        assertTrue(server.getMessenger().isIncomingChannelRegistered(plugin, "BungeeCord"));
        assertEquals(pr() + "§aDas Plugin wurde aktiviert!", server.getConsoleSender().getMessages().get(0));

        server.disablePlugin();
        assertTrue(plugin.sql.getConnection().isClosed());
        // Set to null so the base stop skips a second disable.
        server = null;
    }
}
