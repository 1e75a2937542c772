/*
 * Runs the /team command for players in the game: listing a team, inviting, accepting or denying
 * an invite, kicking and leaving. All team state lives in three maps on the plugin instance:
 * player UUID to team id, team id to leader UUID, and invited player UUID to the team id of the
 * invite. An invite creates the inviter's team on demand through createTeam. Accept moves a player
 * into the inviting team, after removePlayerFromATeam takes them out of any other team. Leave and
 * kick also go through removePlayerFromATeam, which hands on leadership or dissolves a team that
 * shrinks to one member, and the tab list is refreshed after each join and removal.
 */
package de.raldeto.gungame.commands;

import com.google.common.collect.Lists;

import de.raldeto.gungame.GunGamePlugin;
import de.raldeto.gungame.languages.EnglishMessages;
import de.raldeto.gungame.listeners.Achievements;
import de.raldeto.gungame.utils.SQL;
import de.raldeto.gungame.utils.ScoreboardHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Keeps no fields of its own, so every branch reads and writes the plugin's shared team, leader
 * and invite maps, and a new instance can be created anywhere without losing state.
 */
public class TeamCommand
    implements CommandExecutor
{
    /**
     * Dispatches on the argument count: one word selects list or leave and needs a team, two words
     * select invite, accept, deny or kick, and any other count or an unknown word gets the usage
     * line. It always returns true.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Teams are keyed by player UUID, so only players can use the command.
        if (sender instanceof Player) {
            Player p = (Player)sender;
            if (args.length == 1) {
                // Membership is checked before the word is read, so a player without a team gets
                // noTeam even for an unknown word.
                if (GunGamePlugin.getInstance().getTeams().containsKey(p.getUniqueId())) {
                    if (args[0].equalsIgnoreCase("list"))
                    {
                        int team = GunGamePlugin.getInstance().getTeams().get(p.getUniqueId());
                        StringBuilder stringBuilder = new StringBuilder();
                        // The header is the teamInfo text with <leader> replaced by the name of
                        // the UUID stored in the leader map for this team id.
                        stringBuilder.append(GunGamePlugin.getInstance().message(p, "teamInfo").replace("<leader>", Bukkit.getPlayer(GunGamePlugin.getInstance().getTeamLeader().get(team)).getName()));
                        stringBuilder.append("§7 ");
                        // Walks every player in the game and appends each one whose team id
                        // matches, including the caller and the leader, each followed by a
                        // separator; for team 42 with members A and B the line ends "A, B, ".
                        for (UUID all : GunGamePlugin.getInstance().getPlayers()) {
                            if ((GunGamePlugin.getInstance().getTeams().containsKey(all)) && (GunGamePlugin.getInstance().getTeams().get(all) == team)) {
                                stringBuilder.append(Bukkit.getPlayer(all).getName());
                                stringBuilder.append("§7, ");
                            }
                        }
                        p.sendMessage(stringBuilder.toString());
                    }
                    else if (args[0].equalsIgnoreCase("leave"))
                    {
                        removePlayerFromATeam(p, false);
                    } else {
                        // A single word other than list or leave falls through to the usage line.
                        p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "use").replace("<cmd>", "/team <list/invite/accept/deny/kick/leave> [Player]"));
                    }
                } else {
                    p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "noTeam"));
                }
            }
            else if (args.length == 2) {
                if (args[0].equalsIgnoreCase("invite"))
                {
                    // The invited player must be online and also in the game's player collection,
                    // otherwise notOnline is sent with the typed name.
                    Player t = Bukkit.getPlayer(args[1]);
                    if ((t != null) && (GunGamePlugin.getInstance().getPlayers().contains(t.getUniqueId())))
                    {
                        // A player without a team founds one here and becomes its leader, so a
                        // first invite needs no separate create step.
                        if (!GunGamePlugin.getInstance().getTeams().containsKey(p.getUniqueId())) {
                            createTeam(p);
                        }
                        // Only the leader may invite: the leader map must hold an entry for the
                        // caller's team id and that entry is compared with the caller's UUID.
                        if ((GunGamePlugin.getInstance().getTeamLeader().containsKey(GunGamePlugin.getInstance().getTeams().get(p.getUniqueId()))) && (GunGamePlugin.getInstance().getTeamLeader().get(GunGamePlugin.getInstance().getTeams().get(p.getUniqueId())) == p.getUniqueId()))
                        {
                            p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "inviteInfo").replace("<name>", t.getDisplayName()));
                            t.sendMessage(GunGamePlugin.getInstance().message(t, "pr") + GunGamePlugin.getInstance().message(t, "teamInvite").replace("<name>", p.getDisplayName()));

                            // Builds one clickable line: the prefix as the parent text, followed
                            // by two child components whose clicks run the accept or deny
                            // subcommand with the inviter's name.
                            TextComponent textComponent = new TextComponent();
                            textComponent.setText(GunGamePlugin.getInstance().message(p, "pr"));
                            TextComponent accept = new TextComponent();
                            accept.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/team accept " + p.getName()));
                            TextComponent deny = new TextComponent();
                            deny.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/team deny " + p.getName()));
                            // The button labels follow the invitee's language; any entry that is
                            // not EnglishMessages, and a missing entry, gets the German labels.
                            if (GunGamePlugin.getInstance().getLanguage().get(t.getUniqueId()) instanceof EnglishMessages){
                                accept.setText("§a[Accept] ");
                                deny.setText("§c[Deny] ");
                            } else {
                                accept.setText("§a[Annehmen] ");
                                deny.setText("§c[Ablehnen] ");
                            }
                            List<BaseComponent> extras = Lists.newArrayList();
                            extras.add(accept);
                            extras.add(deny);
                            textComponent.setExtra(extras);
                            t.spigot().sendMessage(textComponent);

                            // The invite is stored as invitee UUID to team id, so a later invite
                            // to the same player replaces the earlier one and only the latest can
                            // be accepted.
                            GunGamePlugin.getInstance().getInvites().put(t.getUniqueId(), GunGamePlugin.getInstance().getTeams().get(p.getUniqueId()));
                        }
                        else {
                            p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "noLeader"));
                        }
                    } else {
                        p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "notOnline").replace("<name>", args[1]));
                    }
                } else if (args[0].equalsIgnoreCase("accept"))
                {
                    // The name given to accept can be any member of the inviting team, not only
                    // the inviter, because the invite stores a team id rather than a person.
                    Player t = Bukkit.getPlayer(args[1]);
                    if ((t != null) && (GunGamePlugin.getInstance().getPlayers().contains(t.getUniqueId()))) {
                        if (GunGamePlugin.getInstance().getTeams().containsKey(t.getUniqueId()))
                        {
                            if (GunGamePlugin.getInstance().getInvites().containsKey(p.getUniqueId()))
                            {
                                int team = GunGamePlugin.getInstance().getTeams().get(t.getUniqueId());

                                // The invite counts only if its team id equals the named player's
                                // current team; for an invite to team 42, naming a player in team
                                // 7 sends noInvite and leaves the invite in place.
                                if (GunGamePlugin.getInstance().getInvites().get(p.getUniqueId()) == team)
                                {
                                    // The invite is consumed before the join so it cannot be
                                    // accepted twice.
                                    GunGamePlugin.getInstance().getInvites().remove(p.getUniqueId());
                                    // A member of another team leaves it first, so that team is
                                    // told and keeps a leader who is still in it.
                                    if (!Integer.valueOf(team).equals(GunGamePlugin.getInstance().getTeams().get(p.getUniqueId()))) {
                                        removePlayerFromATeam(p, false);
                                    }
                                    GunGamePlugin.getInstance().getTeams().put(p.getUniqueId(), team);
                                    // i counts members of the team who are in the game after the
                                    // join, including the new member, and each of them gets the
                                    // joinTeam notice in the new member's language.
                                    int i = 0;

                                    for (UUID id : GunGamePlugin.getInstance().getPlayers()) {
                                        if ((GunGamePlugin.getInstance().getTeams().containsKey(id)) && (GunGamePlugin.getInstance().getTeams().get(id) == team))
                                        {
                                            Player player = Bukkit.getPlayer(id);
                                            player.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "joinTeam").replace("<name>", p.getDisplayName()));
                                            i++;
                                        }
                                    }
                                    // Refreshes the tab list so the new membership is shown.
                                    new ScoreboardHandler().updateTab();
                                    SQL sql = GunGamePlugin.getInstance().sql;
                                    // When the team has exactly three members in the game and the
                                    // database is connected, the leader is granted PerfectTrio;
                                    // the getAchievement check keeps it from being granted or
                                    // announced twice.
                                    if ((i == 3) && (sql.isConnected())) {
                                        Player leader = Bukkit.getPlayer(GunGamePlugin.getInstance().getTeamLeader().get(team));
                                        if (!sql.getAchievement("PerfectTrio", leader.getName(), leader.getUniqueId())) {
                                            sql.addAchievement("PerfectTrio", leader.getName(), leader.getUniqueId());
                                            leader.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "getAchievement").replace("<achievement>", new Achievements().getAchievementName(5)));
                                        }
                                    }
                                } else {
                                    p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "noInvite"));
                                }
                            } else {
                                p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "noInvite"));
                            }
                        } else {
                            p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "notInTeam"));
                        }
                    } else {
                        p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "notOnline").replace("<name>", args[1]));
                    }
                } else if (args[0].equalsIgnoreCase("deny"))
                {
                    // Deny does not look at the named player; it discards whatever invite the
                    // caller holds.
                    if (GunGamePlugin.getInstance().getInvites().containsKey(p.getUniqueId()))
                    {
                        GunGamePlugin.getInstance().getInvites().remove(p.getUniqueId());
                        p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "deny"));
                    } else {
                        p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "noInvite"));
                    }
                } else if (args[0].equalsIgnoreCase("kick"))
                {
                    // Kicking needs the caller to be in a team and to be that team's leader, then
                    // the target must be online, in the game and in the same team id.
                    if (GunGamePlugin.getInstance().getTeams().containsKey(p.getUniqueId())) {
                        if ((GunGamePlugin.getInstance().getTeamLeader().containsKey(GunGamePlugin.getInstance().getTeams().get(p.getUniqueId()))) && (GunGamePlugin.getInstance().getTeamLeader().get(GunGamePlugin.getInstance().getTeams().get(p.getUniqueId())) == p.getUniqueId())) {
                            Player t = Bukkit.getPlayer(args[1]);
                            if ((t != null) && (GunGamePlugin.getInstance().getPlayers().contains(t.getUniqueId()))) {
                                if (GunGamePlugin.getInstance().getTeams().containsKey(t.getUniqueId())) {
                                    if (GunGamePlugin.getInstance().getTeams().get(t.getUniqueId()).equals(GunGamePlugin.getInstance().getTeams().get(p.getUniqueId()))) {
                                        // Passing true makes the kicked player and the rest of the
                                        // team see the banTeam text instead of quitTeam.
                                        removePlayerFromATeam(t, true);
                                    } else {
                                        p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "notInTeam"));
                                    }
                                } else {
                                    p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "notInTeam").replace("<name>", args[1]));
                                }
                            } else {
                                p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "notOnline").replace("<name>", args[1]));
                            }
                        } else {
                            p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "noLeader"));
                        }
                    } else {
                        p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "noTeam"));
                    }
                } else {
                    p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "use").replace("<cmd>", "/team <list/invite/accept/deny/kick/leave> [Player]"));
                }
            } else {
                p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "use").replace("<cmd>", "/team <list/invite/accept/deny/kick/leave> [Player]"));
            }
        } else {
            // Console and other non-player senders only get the noPlayer message.
            sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "noPlayer"));
        }
        // Returning true tells Bukkit the command was handled, so it never prints the usage from
        // the plugin description.
        return true;
    }

    /**
     * Does nothing for a player without a team. banMessage selects the banTeam or quitTeam text
     * for both the remaining members and the removed player, all in the removed player's language.
     */
    public void removePlayerFromATeam(Player p, boolean banMessage) {
        if (GunGamePlugin.getInstance().getTeams().containsKey(p.getUniqueId())) {
            int team = GunGamePlugin.getInstance().getTeams().get(p.getUniqueId());

            // The player is removed before the loop, so the loop neither counts nor messages them.
            GunGamePlugin.getInstance().getTeams().remove(p.getUniqueId());

            // Collects the remaining members who are in the game; this list decides both the new
            // leader and whether the team survives.
            ArrayList<UUID> playersInATeam = Lists.newArrayList();
            for (UUID all : GunGamePlugin.getInstance().getPlayers()) {
                if ((GunGamePlugin.getInstance().getTeams().containsKey(all)) && (GunGamePlugin.getInstance().getTeams().get(all) == team)) {
                    playersInATeam.add(all);

                    if (banMessage) {
                        Bukkit.getPlayer(all).sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "banTeam").replace("<name>", p.getDisplayName()));
                    }
                    else {
                        Bukkit.getPlayer(all).sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "quitTeam").replace("<name>", p.getDisplayName()));
                    }
                }
            }
            // A new leader can only be picked if someone is left in the team
            if (!playersInATeam.isEmpty() && GunGamePlugin.getInstance().getTeamLeader().get(team).equals(p.getUniqueId())) {
                // Picks a uniformly random remaining member; with two members left the index is 0
                // or 1.
                UUID newLeader = playersInATeam.get(new Random().nextInt(playersInATeam.size()));
                Player leader = Bukkit.getPlayer(newLeader);

                GunGamePlugin.getInstance().getTeamLeader().put(team, newLeader);
                for (UUID all : playersInATeam) {
                    Bukkit.getPlayer(all).sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "newLeader").replace("<leader>", leader.getName()));
                }
            }
            // The removed player is told separately because they are no longer matched by the loop
            // above.
            if (banMessage) {
                p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "banTeam").replace("<name>", p.getDisplayName()));
            }
            else {
                p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "quitTeam").replace("<name>", p.getDisplayName()));
            }
            // A team left with one member or none is dissolved: its leader entry is removed, every
            // remaining teams entry with this id is cleared, including players outside the game's
            // player collection, and pending invites to it are dropped. For a team of two where
            // one leaves, the other member loses their team as well.
            if (playersInATeam.size() <= 1) {
                GunGamePlugin.getInstance().getTeamLeader().remove(team);
                if (GunGamePlugin.getInstance().getTeams().containsValue(team)) {
                    // Iterates over a copy of the key set so entries can be removed inside the
                    // loop.
                    for (UUID id : Lists.newArrayList(GunGamePlugin.getInstance().getTeams().keySet())) {
                        if (GunGamePlugin.getInstance().getTeams().get(id) == team) {
                            GunGamePlugin.getInstance().getTeams().remove(id);
                        }
                    }
                }
                if (GunGamePlugin.getInstance().getInvites().containsValue(team))
                {
                    // Same copy-and-remove pass over the invite map, so nobody can later accept an
                    // invite to a team id that no longer exists.
                    for (UUID id : Lists.newArrayList(GunGamePlugin.getInstance().getInvites().keySet())) {
                        if (GunGamePlugin.getInstance().getInvites().get(id) == team)
                            GunGamePlugin.getInstance().getInvites().remove(id);
                    }
                }
            }
            else if (GunGamePlugin.getInstance().getTeamLeader().get(team).equals(p.getUniqueId())) {
                Random random = new Random();
                int randomPlayer = random.nextInt(playersInATeam.size() + 1);

                GunGamePlugin.getInstance().getTeamLeader().put(team, playersInATeam.get(randomPlayer));
            }
            // Refreshes the tab list after any removal, whether the team survived or was
            // dissolved.
            new ScoreboardHandler().updateTab();
        }
    }

    /**
     * Draws a random team id from 0 to 999 and tries again recursively while any player already
     * holds that id. It then maps the player to the id and makes them its leader, so a new team
     * always starts with one member who leads it.
     */
    public void createTeam(Player p) {
        Random random = new Random();
        int i = random.nextInt(1000);
        // Only the values of the team map are checked, so an id counts as taken while at least one
        // player is mapped to it.
        if (GunGamePlugin.getInstance().getTeams().containsValue(i)) {
            createTeam(p);
        } else {
            GunGamePlugin.getInstance().getTeams().put(p.getUniqueId(), i);
            GunGamePlugin.getInstance().getTeamLeader().put(i, p.getUniqueId());
        }
    }
}
