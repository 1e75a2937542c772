// Stand-in for the network's ChronuPerms plug-in's permissions file, read from
// plugins/ChronuPerms/permissions.yml in the server folder:
//   default: <group>
//   groups:
//     <group>: {permissions: [...], inherited: [<group>, ...]}
//   players:
//     <player name>: [<group>, ...]
// Without the file every list is empty and there is no default group.
package de.raldeto.chronuperms.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class PermissionsFile {

    private final YamlConfiguration config = YamlConfiguration.loadConfiguration(
            new File(Bukkit.getServer().getRoot(), "plugins/ChronuPerms/permissions.yml"));

    public List<String> getGroups(String player) {
        return list("players." + player);
    }

    public List<String> getPermissions(String group) {
        return list("groups." + group + ".permissions");
    }

    public List<String> getInherited(String group) {
        return list("groups." + group + ".inherited");
    }

    public String getDefault() {
        return config.getString("default");
    }

    private List<String> list(String path) {
        List<String> list = new ArrayList<>();
        if (config.get(path) instanceof List) {
            for (Object value : (List<?>) config.get(path)) {
                list.add(String.valueOf(value));
            }
        }
        return list;
    }
}
