/*
 * Gives each joining player a tab-list name and join message, and each leaving player a quit
 * message, prefixed with strings from the plugin configuration. The prefix is chosen by the first
 * rank permission the player holds. At enable the plugin registers itself as its own listener,
 * then writes the default configuration to disk. Both handlers read their prefixes from the
 * configuration on every event rather than caching them in fields.
 */
package me.zaltetia.tab;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The same instance acts as the plugin and as the listener for join and quit events.
 */
public class Tab extends JavaPlugin implements Listener {

	// SERVER #############
	public Server SERVER = getServer();
	// CONSOLE #############
	public ConsoleCommandSender CONSOLE = SERVER.getConsoleSender();
	// PLUGIN #############
	Plugin plugin;

	// ENABLE -> !!!! ################################################
	public void onEnable() {

		// Passing this as both listener and owner binds the two handlers below to this plugin;
		// without this call neither handler ever runs.
		getServer().getPluginManager().registerEvents(this, this);

		// CONSOLE MESSAGE
		CONSOLE.sendMessage("§7[§5Tab§7]§c Erfolgreich aktivirt.");
		CONSOLE.sendMessage("§7[§5Tab§7]§c Name§7 | §4" + getName());
		CONSOLE.sendMessage("§7[§5Tab§7]§c Website§7 | §4 https://author.example");
		CONSOLE.sendMessage("§7[§5Tab§7]§c Version§7 | §4" + getDescription().getVersion());
		CONSOLE.sendMessage("§7[§5Tab§7]§c Autor§7 | §4ExampleAuthor");

		loadConfig();

	}

	// LOAD CONFIG
	private void loadConfig() {
		// copyDefaults(true) fills any keys missing from the loaded configuration with values from
		// the bundled config.yml, and saveConfig then writes the result to the plugin's data
		// folder, so a first start produces a complete file.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	// DISABLE -> !!!! ##############################
	public void onDisable() {

		// CONSOLE MESSAGE
		CONSOLE.sendMessage("§7[§5Tab§7]§c Erfolgreich deaktivirt.");
		// Disabling only sends console lines; no state is saved or released here.
		CONSOLE.sendMessage("§7[§5Tab§7]§c Autor§7 | §4ExampleAuthor");

	}

	// PLAYER JOIN SEVENT
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();

		// A key absent from the configuration yields null, and string concatenation then prints
		// the literal text "null" in front of the name.
		String A = getConfig().getString("TabAdmin");
		String M = getConfig().getString("TabModerator");
		String D = getConfig().getString("TabDeveloper");
		String S = getConfig().getString("TabSupporter");
		String B = getConfig().getString("TabBuilder");
		String Y = getConfig().getString("TabYouTuber");
		String PY = getConfig().getString("TabPremium+");
		String P = getConfig().getString("TabPremium");
		String s = getConfig().getString("TabPlayer");

		String JA = getConfig().getString("JoinAdmin");
		String JM = getConfig().getString("JoinModerator");
		String JD = getConfig().getString("JoinDeveloper");
		String JS = getConfig().getString("JoinSupporter");
		String JB = getConfig().getString("JoinBuilder");
		String JY = getConfig().getString("JoinYouTuber");
		String JPY = getConfig().getString("JoinPremium+");
		String JP = getConfig().getString("JoinPremium");
		String Js = getConfig().getString("JoinPlayer");

		String name = p.getName();

		// Only the tab-list entry uses the shortened name; the join message below uses the full
		// getName(). Example: a 20-character name keeps its first 16 characters.
		if (name.length() > 16) {
			name = name.substring(0, 16);
		}

		// TAB ### ### ###
		// BEITRITTS NAHRICHT ##################################
		
		
		if (p.hasPermission("tab.admin")) {
			// Permissions are tested in a fixed order: admin, mod, sup, dev, builder, youtube,
			// premiumyt, premium. The first match wins, so a player with both tab.mod and
			// tab.premium gets the moderator prefixes. Supporter is tested before developer,
			// unlike the order in which the keys are read above.
			e.setJoinMessage(JA + p.getName() + "§7 ist dem Spiel beigetreten!");
			p.setPlayerListName(A + name);
		} else {
			if (p.hasPermission("tab.mod")) {
				e.setJoinMessage(JM + p.getName() + "§7 ist dem Spiel beigetreten!");
				p.setPlayerListName(M + name);
			} else {
				if (p.hasPermission("tab.sup")) {
					e.setJoinMessage(JS + p.getName() + "§7 ist dem Spiel beigetreten!");
					p.setPlayerListName(S + name);
				} else {
					if (p.hasPermission("tab.dev")) {
						e.setJoinMessage(JD + p.getName() + "§7 ist dem Spiel beigetreten!");
						p.setPlayerListName(D + name);
					} else {
						if (p.hasPermission("tab.builder")) {
							e.setJoinMessage(JB + p.getName() + "§7 ist dem Spiel beigetreten!");
							p.setPlayerListName(B + name);
						} else {
							if (p.hasPermission("tab.youtube")) {
								e.setJoinMessage(JY + p.getName() + "§7 ist dem Spiel beigetreten!");
								p.setPlayerListName(Y + name);
							} else {
								if (p.hasPermission("tab.premiumyt")) {
									e.setJoinMessage(JPY + p.getName() + "§7 ist dem Spiel beigetreten!");
									p.setPlayerListName(PY + name);
								} else {
									if (p.hasPermission("tab.premium")) {
										e.setJoinMessage(JP + p.getName() + "§7 ist dem Spiel beigetreten!");
										p.setPlayerListName(P + name);
									} else {
										// Players holding none of the eight rank permissions fall
										// back to the TabPlayer and JoinPlayer prefixes.
										e.setJoinMessage(Js + p.getName() + "§7 ist dem Spiel beigetreten!");
										p.setPlayerListName(s + name);
									}
								}
							}
						}
					}
				}
			}
		}

	}

	// PLAYER QUIT SEVENT
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {

		Player p = e.getPlayer();

		// Quit messages reuse the Join* prefixes; no separate quit keys are read, so one prefix
		// per rank serves both messages.
		String JA = getConfig().getString("JoinAdmin");
		String JM = getConfig().getString("JoinModerator");
		String JD = getConfig().getString("JoinDeveloper");
		String JS = getConfig().getString("JoinSupporter");
		String JB = getConfig().getString("JoinBuilder");
		String JY = getConfig().getString("JoinYouTuber");
		String JPY = getConfig().getString("JoinPremium+");
		String JP = getConfig().getString("JoinPremium");
		String Js = getConfig().getString("JoinPlayer");

		// TAB ### ### ###
		// VERLASSEN NAHRICHT ###########################################
		
		
		if (p.hasPermission("tab.admin")) {
			// This uses the same permission order as onJoin, so a player's join and quit messages
			// carry the same rank unless their permissions change while online.
			e.setQuitMessage(JA + p.getName() + "§7 hat das Spiel verlassen!");
		} else {
			if (p.hasPermission("tab.mod")) {
				e.setQuitMessage(JM + p.getName() + "§7 hat das Spiel verlassen!");
			} else {
				if (p.hasPermission("tab.sup")) {
					e.setQuitMessage(JS + p.getName() + "§7 hat das Spiel verlassen!");
				} else {
					if (p.hasPermission("tab.dev")) {
						e.setQuitMessage(JD + p.getName() + "§7 hat das Spiel verlassen!");
					} else {
						if (p.hasPermission("tab.builder")) {
							e.setQuitMessage(JB + p.getName() + "§7 hat das Spiel verlassen!");
						} else {
							if (p.hasPermission("tab.youtube")) {
								e.setQuitMessage(JY + p.getName() + "§7 hat das Spiel verlassen!");
							} else {
								if (p.hasPermission("tab.premiumyt")) {
									e.setQuitMessage(JPY + p.getName() + "§7 hat das Spiel verlassen!");
								} else {
									if (p.hasPermission("tab.premium")) {
										e.setQuitMessage(JP + p.getName() + "§7 hat das Spiel verlassen!");
									} else {
										// This is the fallback for players without any rank
										// permission, matching the join default.
										e.setQuitMessage(Js + p.getName() + "§7 hat das Spiel verlassen!");
									}
								}
							}
						}
					}
				}
			}
		}

	}

}
