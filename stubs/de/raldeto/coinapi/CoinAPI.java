// Stand-in for the network's CoinAPI plug-in: keeps each player's coin balance for as long as the
// server runs and logs every payment to the console.
package de.raldeto.coinapi;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CoinAPI {

    private static final Map<UUID, Integer> balances = new HashMap<>();

    public static void addMoney(Player player, int amount) {
        int balance = balances.getOrDefault(player.getUniqueId(), 0) + amount;
        balances.put(player.getUniqueId(), balance);
        Bukkit.getConsoleSender().sendMessage("[CoinAPI] " + player.getName() + " +" + amount + " coins, now " + balance);
    }
}
