/*
 * Builds the English message table from englishmessages.yml in the plugin data folder. The first
 * time, when the file is missing, it writes a full set of default texts there. On every
 * construction it reads the file's top-level keys into memory, and later lookups are served from
 * that memory. Texts use § colour codes and angle-bracket placeholders such as <name>, <leader>,
 * <cmd> and <achievement>, which callers replace themselves.
 */
package de.raldeto.gungame.languages;

import de.raldeto.gungame.GunGamePlugin;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class EnglishMessages implements MessagesFile{

    /**
     * Snapshot of the file's top-level keys taken in the constructor. Later edits to the file only
     * show up in a new instance.
     */
    private final Map<String, Object> values;

    public EnglishMessages(){
        File file = new File(GunGamePlugin.getInstance().getDataFolder(), "englishmessages.yml");
        // Creates the data folder first, so that createNewFile below has a directory to write
        // into.
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        // Defaults are written only when the file is absent. An existing file is never merged, so
        // a key it lacks stays missing.
        if(!file.exists()){
            try {
                file.createNewFile();
                // A freshly created empty file loads as an empty configuration, which the set
                // calls then fill.
                YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
                config.set("prefix", "§8[§bGunGame§8]");
                config.set("noPerms", "§cYou don't have enough permissions to perform this!");
                config.set("noPlayer", "§cYou have to be a player to perform this!");
                config.set("use", "§cPlease use §7<cmd>§c!");
                config.set("notOnline", "§cThe player §6<name> §cis not online!");
                config.set("setLocation", "§aYou have set the location!");
                config.set("noLocations", "§cNo locations have been set yet!");
                config.set("kickMessage", "§cTo grant a §6premium player §cplace, you were kicked!");
                config.set("fullMessage", "§cThis server is full!");
                config.set("help", "§7List of all valid commands:");
                config.set("buildOn", "§aYou are now in the Build-Mode!");
                config.set("buildOff", "§aYou are no longer in the Build-Mode!");
                config.set("playerBuildOn", "§aYou have activated the Build-Mode for §6<name>§a!");
                config.set("playerBuildOff", "§aYou have deactivated the Build-Mode for §6<name>§a!");
                config.set("statsInfo", "§eStats of the player §a<name>§e:");
                config.set("teamInfo", "§ePlayers in the team of §a<leader>§e:");
                config.set("noTeam", "§cYou are in no team!");
                config.set("noLeader", "§cYou are not the team leader!");
                config.set("teamInvite", "§aYou were invited by §6<name> §ainto his team!");
                config.set("inviteInfo", "§aYou invited §6<name> §ainto your team!");
                config.set("noInvite", "§cYou didn't receive an invite!");
                config.set("notInTeam", "§cThis player is in no team!");
                config.set("newLeader", "§aYour team has a new leader: §6<leader>");
                config.set("joinTeam", "§aThe player §6<name> §ajoined the team!");
                config.set("quitTeam", "§aThe player §6<name> §aleft the team!");
                config.set("banTeam", "§aThe player §6<name> §awas kicked out of the team!");
                config.set("deny", "§aYou denied the team invite!");
                config.set("killMessage", "§7You killed §6<name>§7!");
                config.set("killedMessage", "§7You were killed by §6<name>§7!");
                config.set("deathMessage", "§7You died!");
                config.set("statsReset", "§aYour stats have been reset!");
                config.set("playerStatsReset", "§aThe stats of §6<name>§a have been reset!");

                config.set("getAchievement", "§aYou have earned the achievement §6<achievement>§a!");
                config.set("reachedFullDia", "§6§lThe player §6<name> §6§lis now full diamond!!! Congratulations!!!");
                config.set("reachedProt2", "§6§lThe player §6<name> §6§lis now full diamond protection 2 (Level 105)!!! Congratulations!!!");
                config.set("reachedProt3", "§6§lThe player §6<name> §6§lis now full diamond protection 3 (Level 205)!!! Congratulations!!!");
                config.set("reachedProt4", "§6§lThe player §6<name> §6§lis now full diamond protection 4 (Level 305)!!! Congratulations!!!");
                config.set("reachedProt5", "§6§lThe player §6<name> §6§lhas reached the MAXIMUM LEVEL and is now full diamond protection 5(Level 405)!!! Congratulations!!!");
                config.set("achievements", "§bAchievements");
                config.save(file);
            } catch (IOException e) {
                // On failure the stack trace is printed and construction goes on. The load below
                // then reads whatever the file holds, possibly nothing.
                e.printStackTrace();
            }
        }

        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        // With false, only top-level keys are returned. Every default above is flat, so each one
        // becomes a single map entry.
        this.values = config.getValues(false);
    }

    @Override
    public String load(String path){
        if(path.equalsIgnoreCase("pr")){
            return values.get("prefix") + " ";
        }else{
            return values.get(path) + "";
        }
    }
}
