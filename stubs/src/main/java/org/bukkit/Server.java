// Stand-in for the Bukkit server (see README): loads one plug-in, then takes typed commands.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's Server is an interface with no main; this one loads the plug-in from args[0] and
	 * treats each stdin line as a command until stop or end of input.
	 */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, "UTF-8"));
		Server server = new Server();
		JavaPlugin plugin = JavaPlugin.load(server, new File(args[0]));
		plugin.onEnable();
		Map<String, Player> online = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("join") && words.length > 1) {
				Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
				PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
				server.pluginManager.callEvent(event);
				online.put(words[1], player);
				System.out.println(event.getJoinMessage() + "\n" + player.getPlayerListName());
			} else if (words[0].equals("quit") && words.length == 2 && online.containsKey(words[1])) {
				PlayerQuitEvent event = new PlayerQuitEvent(online.remove(words[1]), words[1] + " left the game");
				server.pluginManager.callEvent(event);
				System.out.println(event.getQuitMessage());
			} else {
				System.out.println("Usage: join NAME [PERMISSION...] | quit NAME | stop");
			}
		}
		plugin.onDisable();
	}

}
