/*
 * Grants per-player achievements, stored through SQL, and shows them in an 18-slot menu.
 * Right-clicking with an item whose display name matches the player's localized "achievements"
 * text opens the menu. It shows the ten achievements green when unlocked and grey otherwise. Chat
 * "gg" grants Fair Play. A death grants First Death to the victim and, when Events holds a damager
 * who hit within 10 seconds and is online, First Kill plus possibly Close, Flawless or Easy to
 * that player. Each award is checked with getAchievement first, so its message is sent once.
 */
package de.raldeto.gungame.listeners;

import com.google.common.collect.Lists;

import de.raldeto.gungame.GunGamePlugin;
import de.raldeto.gungame.languages.EnglishMessages;
import de.raldeto.gungame.utils.SQL;
import com.cryptomorin.xseries.XMaterial;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Achievements implements Listener {

    /**
     * Read at construction and read again by the task the constructor schedules 3 ticks later.
     */
    public SQL sql = GunGamePlugin.getInstance().sql;

    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        Player p = e.getPlayer();

        if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // Empty hands or air are rejected before any item meta is read.
            if(e.getItem() == null || e.getItem().getType() == Material.AIR) return;
            // The item is recognised only by its display name, compared ignoring case with the
            // player's localized "achievements" text, e.g. "§bAchievements" in English and
            // "§bErfolge" in German.
            if(!e.getItem().hasItemMeta() || !e.getItem().getItemMeta().hasDisplayName() ||
                    !e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(GunGamePlugin.getInstance().message(p, "achievements"))) return;

            // 18 slots give two rows. Only slots 0 to 9 are filled, one per achievement index.
            Inventory inv = Bukkit.createInventory(null, 18, GunGamePlugin.getInstance().message(p, "achievements"));

            for(int i = 0; i < 10; i++){
                // The storage key is the display name without spaces, e.g. index 0 gives "First
                // Kill" and so "FirstKill". onDeath uses the same key.
                if(sql.getAchievement(getAchievementName(i).replace(" ", ""), p.getName(), p.getUniqueId())){

                    ItemStack itemStack = XMaterial.GREEN_DYE.parseItem();
                    ItemMeta itemMeta = itemStack.getItemMeta();

                    List<String> list = Lists.newArrayList();
                    list.add(" ");
                    // Only a player whose language object is EnglishMessages gets English lore.
                    // Every other language falls through to German.
                    if(GunGamePlugin.getInstance().getLanguage().get(p.getUniqueId()) instanceof EnglishMessages)
                        list.add("§a✔ §r§a§lDone!");
                    else
                        list.add("§a✔ §r§a§lGeschafft!");

                    itemMeta.setLore(list);
                    itemMeta.setDisplayName("§f" + getAchievementName(i));
                    itemStack.setItemMeta(itemMeta);
                    inv.setItem(i, itemStack);
                }else{
                    ItemStack itemStack = XMaterial.LIGHT_GRAY_DYE.parseItem();
                    ItemMeta itemMeta = itemStack.getItemMeta();

                    List<String> list = Lists.newArrayList();
                    list.add(" ");
                    if(GunGamePlugin.getInstance().getLanguage().get(p.getUniqueId()) instanceof EnglishMessages)
                        list.add("§c✖ §r§c§lNot yet done!");
                    else
                        list.add("§c✖ §r§c§lNoch nicht geschafft!");

                    itemMeta.setLore(list);
                    // Locked entries show the name followed by "???".
                    itemMeta.setDisplayName("§f" + getAchievementName(i) + "???");
                    itemStack.setItemMeta(itemMeta);
                    inv.setItem(i, itemStack);
                }
            }
            p.openInventory(inv);
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        // Triggers only when the whole message is "gg", ignoring case, and the database is
        // connected.
        if(e.getMessage().equalsIgnoreCase("gg") && sql.isConnected()){
            Player p = e.getPlayer();
            if(!sql.getAchievement("FairPlay", p.getName(), p.getUniqueId())){

                sql.addAchievement("FairPlay", p.getName(), p.getUniqueId());
                // Index 2 is "Fair Play", inserted into the player's localized getAchievement
                // text.
                p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "getAchievement").replace("<achievement>", getAchievementName(2)));
            }
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e){
        // Without a database connection, no death grants anything.
        if(!sql.isConnected()) return;
        Player victim = e.getEntity();

        // A kill counts only if the victim took damage within the last 10000 ms, which is 10
        // seconds, from a player who is still online.
        if (Events.lastDamage.containsKey(victim.getUniqueId()) && Events.lastDamage.get(victim.getUniqueId()) + 10000 > System.currentTimeMillis() && Bukkit.getPlayer(Events.damager.get(victim.getUniqueId())) != null){
            if(Events.damager.containsKey(victim.getUniqueId())) {
                Player player = Bukkit.getPlayer(Events.damager.get(victim.getUniqueId()));
                // Checks the killer's own health when the victim dies. At most 0.5 gives Close
                // (index 4). At least 20, full health at the default maximum, gives Flawless
                // (index 3). Values in between give neither.
                if(player.getHealth() <= 0.5){
                    if(!sql.getAchievement("Close", player.getName(), player.getUniqueId())){
                        sql.addAchievement("Close", player.getName(), player.getUniqueId());
                        player.sendMessage(GunGamePlugin.getInstance().message(player, "pr") + GunGamePlugin.getInstance().message(player, "getAchievement").replace("<achievement>", getAchievementName(4)));
                    }
                }else if(player.getHealth() >= 20){
                    if(!sql.getAchievement("Flawless", player.getName(), player.getUniqueId())){
                        sql.addAchievement("Flawless", player.getName(), player.getUniqueId());
                        player.sendMessage(GunGamePlugin.getInstance().message(player, "pr") + GunGamePlugin.getInstance().message(player, "getAchievement").replace("<achievement>", getAchievementName(3)));
                    }
                }

                // Easy needs the killer's level to be at least 25 above the victim's, e.g. 40
                // against 15 qualifies and 39 against 15 does not.
                if(GunGamePlugin.getInstance().getLevel().get(player.getUniqueId()) >= GunGamePlugin.getInstance().getLevel().get(victim.getUniqueId()) + 25){
                    if(!sql.getAchievement("Easy", player.getName(), player.getUniqueId())){
                        sql.addAchievement("Easy", player.getName(), player.getUniqueId());
                        player.sendMessage(GunGamePlugin.getInstance().message(player, "pr") + GunGamePlugin.getInstance().message(player, "getAchievement").replace("<achievement>", getAchievementName(6)));
                    }
                }
            }
        }

        // Same test as above, so First Kill is granted on any counted kill, including one that
        // also earned Close, Flawless or Easy.
        if (Events.lastDamage.containsKey(victim.getUniqueId()) && Events.lastDamage.get(victim.getUniqueId()) + 10000 > System.currentTimeMillis() && Bukkit.getPlayer(Events.damager.get(victim.getUniqueId())) != null) {
            Player killer = Bukkit.getPlayer(Events.damager.get(victim.getUniqueId()));
            if (!sql.getAchievement("FirstKill", killer.getName(), killer.getUniqueId())) {
                sql.addAchievement("FirstKill", killer.getName(), killer.getUniqueId());
                killer.sendMessage(GunGamePlugin.getInstance().message(killer, "pr") + GunGamePlugin.getInstance().message(killer, "getAchievement").replace("<achievement>", getAchievementName(0)));
            }
        }

        // Runs on every death, even without a counted killer.
        if (!sql.getAchievement("FirstDeath", victim.getName(), victim.getUniqueId())) {
            sql.addAchievement("FirstDeath", victim.getName(), victim.getUniqueId());
            victim.sendMessage(GunGamePlugin.getInstance().message(victim, "pr") + GunGamePlugin.getInstance().message(victim, "getAchievement").replace("<achievement>", getAchievementName(1)));
        }
    }

    /**
     * Maps an index to its display name and returns null outside 0 to 9. No handler here grants
     * indices 5, 7, 8 or 9, but they still appear in the menu.
     */
    public String getAchievementName(int number){
        String s = null;
        if(number == 0){
            s = "First Kill";
        }else if(number == 1){
            s = "First Death";
        }else if(number == 2){
            s = "Fair Play";
        }else if(number == 3){
            s = "Flawless";
        }else if(number == 4){
            s = "Close";
        }else if(number == 5){
            s = "Perfect Trio";
        }else if(number == 6){
            s = "Easy";
        }else if(number == 7){
            s = "Diamond";
        }else if(number == 8){
            s = "Further";
        }else if(number == 9){
            s = "Finally";
        }
        return s;
    }

    /**
     * Re-reads the plugin's sql field in a synchronous task 3 ticks after construction.
     */
    public Achievements(){
        Bukkit.getScheduler().scheduleSyncDelayedTask(GunGamePlugin.getInstance(), () -> {

            sql = GunGamePlugin.getInstance().sql;

        }, 3);
    }
}
