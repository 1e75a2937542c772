/*
 * Builds the German message table from germanmessages.yml in the plugin data folder, using the
 * same keys as the English table. When the file does not exist, it creates it and fills it with
 * German defaults. Every construction then reads the top-level keys into memory, and load answers
 * from that copy. As in the English version, texts carry § colour codes and placeholders such as
 * <name> or <achievement>, which the caller substitutes.
 */
package de.raldeto.gungame.languages;

import de.raldeto.gungame.GunGamePlugin;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class GermanMessages implements MessagesFile{

    /**
     * Top-level key/value pairs read once in the constructor. Changes to the file need a new
     * instance before they take effect.
     */
    private final Map<String, Object> values;

    public GermanMessages(){
        File file = new File(GunGamePlugin.getInstance().getDataFolder(), "germanmessages.yml");
        // Makes sure the data folder exists before the file is created inside it.
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        // The defaults below are written only for a missing file. A file that already exists is
        // kept as it is, even if keys are absent from it.
        if(!file.exists()){
            try {
                file.createNewFile();
                // Loading the new, empty file yields an empty configuration, so every key below is
                // added fresh.
                YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
                config.set("prefix", "§8[§bGunGame§8]");
                config.set("noPerms", "§cDazu hast du keine Rechte!");
                config.set("noPlayer", "§cDu musst ein Spieler sein!");
                config.set("use", "§cBitte benutze §7<cmd> §c!");
                config.set("notOnline", "§cDer Spieler §6<name> §cist nicht online!");
                config.set("setLocation", "§aDu hast die Location gesetzt!");
                config.set("noLocations", "§cEs wurden noch keine Locations gesetzt!");
                config.set("kickMessage", "§cUm einen §6Premium Spieler §cPlatz zu gewähren, wurdest du gekickt!");
                config.set("fullMessage", "§cDieser Server ist voll!");
                config.set("help", "§7Liste aller Commands:");
                config.set("buildOn", "§aDu bist nun im Build Modus!");
                config.set("buildOff", "§aDu bist nun nicht mehr im Build Modus!");
                config.set("playerBuildOn", "§aDer Spieler §6<name> §aist nun im Build Modus!");
                config.set("playerBuildOff", "§aDer Spieler §6<name> §aist nun nicht mehr im Build Modus!");
                config.set("statsInfo", "§eStats vom Spieler §a<name>§e:");
                config.set("teamInfo", "§eSpieler im Team von <leader>:");
                config.set("noTeam", "§cDu bist in keinem Team!");
                config.set("noLeader", "§cDu bist nicht der Teamleader!");
                config.set("teamInvite", "§aDu wurdest von §6<name> §ain sein Team eingeladen!");
                config.set("inviteInfo", "§aDu hast §6<name> §ain dein Team eingeladen!");
                config.set("noInvite", "§cDu hast keine Anfrage erhalten!");
                config.set("notInTeam", "§cDieser Spieler ist in keinem Team!");
                config.set("joinTeam", "§3Der Spieler §a<name> §3ist dem Team beigetreten!");
                config.set("quitTeam", "§3Der Spieler §a<name> §3hat das Team verlassen!");
                config.set("banTeam", "§3Der Spieler §a<name> §awurde aus dem Team geworfen!");
                config.set("deny", "§aDu hast die Teamanfrage abgelehnt!");
                config.set("killMessage", "§7Du hast §6<name> §7getötet!");
                config.set("killedMessage", "§7Du wurdest von §6<name> §7getötet!");
                config.set("deathMessage", "§7Du bist gestorben!");
                config.set("statsReset", "§aDu hast deine Stats resettet!");
                config.set("playerStatsReset", "§aDu hast die Stats von §6<name> §aresettet!");
                config.set("reachedFullDia", "§6§lDer Spieler §a<name> §6§list Full Dia!!! Herzlichen Glückwunsch!!!");
                config.set("reachedProt2", "§6§lDer Spieler §a<name> §6§list Full Dia Protection 2 (Level 105)!!! Herzlichen Glückwunsch!!!");
                config.set("reachedProt3", "§6§lDer Spieler §a<name> §6§list Full Dia Protection 3 (Level 205)!!! Herzlichen Glückwunsch!!!");
                config.set("reachedProt4", "§6§lDer Spieler §a<name> §6§list Full Dia Protection 4 (Level 305)!!! Herzlichen Glückwunsch!!!");
                config.set("reachedProt5", "§6§lDer Spieler §a<name> §6§lhat das MAXIMALE LEVEL ERREICHT und ist Full Dia Protection 5(Level 405)!!! Herzlichen Glückwunsch!!!");
                // The key order here differs from the English file. Lookups go by key only, so
                // order has no effect.
                config.set("getAchievement", "§aDu hast das Achievement §6<achievement>§a  freigeschaltet!");
                config.set("newLeader", "§aDein Team hat nun einen neuen Anführer: §6<leader>");
                config.set("achievements", "§bErfolge");
                config.save(file);
            } catch (IOException e) {
                // An IOException is only printed. The constructor still reads the file afterwards,
                // which may then yield few or no keys.
                e.printStackTrace();
            }
        }

        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        // false limits the result to top-level keys. That is enough because every default is a
        // flat string.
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
