/*
 * Replaces normal chat with rank-prefixed lines. The first matching permission picks a rank label.
 * Messages starting with "@t" go to the sender's team, which is every UUID in the plugin's team
 * map with an equal value. All other messages are broadcast to the whole server.
 */
package de.raldeto.gungame.listeners;

import de.raldeto.gungame.GunGamePlugin;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener{

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        // Cancelling stops the default chat line, so only the lines built here are sent.
        e.setCancelled(true);

        String displayName;

        // Permissions are tested from highest rank down, and the first match wins. A player
        // holding both lobby.admin and lobby.premium shows as Admin.
        if(p.hasPermission("lobby.admin")){
            displayName = "§4[Admin] " + p.getName();
        }else if(p.hasPermission("lobby.mod")){
            displayName = "§c[Moderator] " + p.getName();
        }else if(p.hasPermission("lobby.dev")){
            displayName = "§9[Developer] " + p.getName();
        }else if(p.hasPermission("lobby.build")){
            displayName = "§e[Builder] " + p.getName();
        }else if(p.hasPermission("lobby.sup")){
            displayName = "§a[Supporter] " + p.getName();
        }else if(p.hasPermission("lobby.yt")){
            displayName = "§5[YouTube] " + p.getName();
        }else if(p.hasPermission("lobby.premiumplus")){
            displayName = "§d[Premium+] " + p.getName();
        }else if(p.hasPermission("lobby.premium")){
            displayName = "§6[Premium] " + p.getName();
        }else{
            displayName = "§8[Player] " + p.getName();
        }
        // Any message beginning with "@t" counts, e.g. "@tfoo bar" sends only "bar", because the
        // first word is dropped.
        if(e.getMessage().startsWith("@t")){
            if(GunGamePlugin.getInstance().getTeams().containsKey(p.getUniqueId())){
                StringBuilder stringBuilder = new StringBuilder();
                // Rejoins every word after the first with single spaces, e.g. "@t hello team"
                // becomes "hello team".
                for (int i = 1; i < e.getMessage().split(" ").length ; i++) {
                    if(i != 1){
                        stringBuilder.append(" ");
                    }
                    stringBuilder.append(e.getMessage().split(" ")[i]);
                }
                // The sender holds the same team value, so the sender also receives the team line.
                for(UUID all : GunGamePlugin.getInstance().getTeams().keySet()){
                    if(GunGamePlugin.getInstance().getTeams().get(all).equals(GunGamePlugin.getInstance().getTeams().get(p.getUniqueId()))){
                        Bukkit.getPlayer(all).sendMessage("§7[@TEAM]§f " + displayName + "§7: §f" + stringBuilder);
                    }
                }
            }else{
                // A player without a team only sees their own message echoed back. A bare "@t"
                // with no space sends nothing.
                if(e.getMessage().contains(" ")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 1; i < e.getMessage().split(" ").length; i++) {
                        if (i != 1) {
                            stringBuilder.append(" ");
                        }
                        stringBuilder.append(e.getMessage().split(" ")[i]);
                    }
                    p.sendMessage("§7[@TEAM]§f " + displayName + "§7: §f" + stringBuilder);
                }
            }
        }else{
            // Goes to every online player.
            Bukkit.broadcastMessage(displayName + "§7: §f" + e.getMessage());
        }
    }
}
