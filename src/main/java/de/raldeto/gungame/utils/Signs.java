/*
 * Reports this game server's state to a listener on localhost port 25600 over a short TCP
 * connection. It writes five newline-separated fields: unique ID, map name, player count, maximum
 * players and a status word. ID, map and maximum are read from the plugin once, at class load.
 */
package de.raldeto.gungame.utils;

import de.raldeto.gungame.GunGamePlugin;

import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class Signs {

    private final InetSocketAddress address = new InetSocketAddress("localhost", 25600);
    private static final String uniqueID = GunGamePlugin.getInstance().getConfig().getString("uniqueID");
    private static final String map = GunGamePlugin.getInstance().getConfig().getString("map_name");
    private static final int maxPlayers = GunGamePlugin.getInstance().MAX_PLAYERS;

    public void sendMessage(int players) {

        try (Socket socket = new Socket()) {
            socket.connect(address, 5000);

            // writeBytes only keeps the low byte of each char, so umlauts are spelled out
            String mapName = map.replace("ö", "oe").replace("ü", "ue").replace("ä", "ae");

            DataOutputStream outputStream = new DataOutputStream(socket.getOutputStream());
            // For -1 the count is sent as 0 and the status as the text "null", since concatenating
            // null yields that string.
            if(players == -1){
                outputStream.writeBytes(uniqueID + "\n" + mapName + "\n" + 0 + "\n" + maxPlayers + "\n" + null);
            }else{
                outputStream.writeBytes(uniqueID + "\n" + mapName + "\n" + players + "\n" + maxPlayers + "\n" + "Lobby");
            }
            // No terminator follows the last field; closing the stream marks the end of the
            // message.
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            System.out.println("[GunGame] Konnte keine Verbindung zum Signs Plugin aufbauen! " + e.getMessage());
        }
    }
}
