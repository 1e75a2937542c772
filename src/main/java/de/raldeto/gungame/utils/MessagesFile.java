/*
 * Writes a default GunGame messages file as YAML on first construction and parses it on request.
 * The constructor creates the parent folders and writes one key: value line per message, but only
 * while the file is absent, so edits to an existing file survive restarts. loadFile parses
 * whatever the file holds at call time, so it comes after construction. Several texts carry
 * placeholders such as <name>, <cmd>, <size>, <leader> and <achievement>, which callers must
 * replace themselves.
 */
package de.raldeto.gungame.utils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import org.bukkit.configuration.file.YamlConfiguration;

public class MessagesFile {

	/**
	 * The relative path resolves against the server's working directory, not the plugin jar.
	 */
	private File file = new File("plugins/GunGame/messages.yml");

	public MessagesFile() {
		if (!file.getParentFile().exists())
			file.getParentFile().mkdirs();

		// An existing file is never rewritten, so keys added here later never reach a file that
		// already exists.
		if (!file.exists()) {
			try {
				file.createNewFile();
				// Try-with-resources flushes and closes the writer. PrintWriter(File) encodes with
				// the platform default charset, which decides how the § and umlaut characters land
				// on disk.
				try (PrintWriter out = new PrintWriter(file);) {
					out.println("prefix: §8[§bGunGame§8]");
					out.println("noPerms: §cDazu hast du keine Rechte!");
					out.println("noPlayer: §cDu musst ein Spieler sein!");
					out.println("use: §cBitte benutze §4<cmd> §c!");
					out.println("notOnline: §cDer Spieler <name> ist nicht online!");
					out.println("setLocation: §aDu hast die Location gesetzt!");
					out.println("noLocations: §cEs wurden noch keine Locations gesetzt!");
					out.println("joinMessage: §eDer Spieler <name>§e ist dem Spiel beigetreten! <size>");
					out.println("kickMessage: §cUm einen §6Premium Spieler §cPlatz zu gewähren, wurdest du gekickt!");
					out.println("fullMessage: §cDieser Server ist voll!");
					// Values that end in a colon are single-quoted so YAML reads the colon as text
					// rather than as a mapping indicator.
					out.println("help: '§7Liste aller Commands:'");
					out.println("buildOn: §aDu bist nun im Build Modus!");
					out.println("buildOff: §aDu bist nun nicht mehr im Build Modus!");
					out.println("playerBuildOn: §aDer Spieler <name> ist nun im Build Modus!");
					out.println("playerBuildOff: §aDer Spieler <name> ist nun nicht mehr im Build Modus!");
					out.println("statsInfo: '§eStats vom Spieler <name>:'");
					out.println("teamInfo: '§eSpieler im Team von <leader>:'");
					out.println("noTeam: §cDu bist in keinem Team!");
					out.println("noLeader: §cDu bist nicht der Teamleader!");
					out.println("teamInvite: §aDu wurdest von <name> in sein Team eingeladen!");
					out.println("inviteInfo: §aDu hast <name> in dein Team eingeladen!");
					out.println("noInvite: §cDu hast keine Anfrage erhalten!");
					out.println("notInTeam: §cDieser Spieler ist in keinem Team!");
					out.println("joinTeam: §3Der Spieler <name> ist dem Team beigetreten!");
					out.println("quitTeam: §3Der Spieler <name> hat das Team verlassen!");
					out.println("banTeam: §3Der Spieler <name> wurde aus dem Team geworfen!");
					out.println("deny: §aDu hast die Teamanfrage abgelehnt!");
					out.println("killMessage: §3Du hast <name> getötet!");
					out.println("killedMessage: §3Du wurdest von <name> getötet!");
					out.println("deathMessage: §3Du bist gestorben!");
					out.println("statsReset: §aDu hast deine Stats resettet!");
					out.println("playerStatsReset: §aDu hast die Stats von <name> resettet!");
					out.println("reachedFullDia: §6§lDer Spieler <name> ist Full Dia!!! Herzlichen Glückwunsch!!!");
					out.println(
							"reachedProt2: §6§lDer Spieler <name> ist Full Dia Protection 2 (Level 105)!!! Herzlichen Glückwunsch!!!");
					out.println(
							"reachedProt3: §6§lDer Spieler <name> ist Full Dia Protection 3 (Level 205)!!! Herzlichen Glückwunsch!!!");
					out.println(
							"reachedProt4: §6§lDer Spieler <name> ist Full Dia Protection 4 (Level 305)!!! Herzlichen Glückwunsch!!!");
					out.println(
							"reachedProt5: §6§lDer Spieler <name> hat das MAXIMALE LEVEL ERREICHT und ist Full Dia Protection 5(Level 405)!!! Herzlichen Glückwunsch!!!");
					out.println("getAchievement: §aDu hast das Achievement <achievement> freigeschaltet!");
				}
			} catch (IOException e) {
				// After a failure the file may be missing or only partly written, so loadFile then
				// yields fewer keys or none.
				e.printStackTrace();
			}
		}
	}

	public YamlConfiguration loadFile() {
		// Each call parses the file again and caches nothing, so edits show up on the next call.
		return YamlConfiguration.loadConfiguration(file);
	}

}
