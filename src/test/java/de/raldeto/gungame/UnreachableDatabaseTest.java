package de.raldeto.gungame;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UnreachableDatabaseTest extends ServerTest {

    @Test
    public void thePluginEnablesWithoutTheDatabase() throws Exception {
        start("port", "1");

        assertTrue(server.getLog().contains("Database not connected!"));
        assertTrue(server.getConsoleSender().getMessages().contains(pr() + "§aDas Plugin wurde aktiviert!"));
    }
}
