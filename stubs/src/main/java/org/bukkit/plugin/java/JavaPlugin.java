// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	// Set before the main class is created, so that getServer() answers in its field initializers.
	private static Server nextServer;
	private static URLClassLoader nextLoader;
	private static PluginDescriptionFile nextDescription;

	private final Server server = nextServer;
	private final URLClassLoader loader = nextLoader;
	private final PluginDescriptionFile description = nextDescription;
	private FileConfiguration config;

	public static JavaPlugin load(Server server, File jar) throws Exception {
		nextServer = server;
		nextLoader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		try (InputStream in = nextLoader.findResource("plugin.yml").openStream()) {
			nextDescription = new PluginDescriptionFile(in);
		}
		return (JavaPlugin) nextLoader.loadClass(nextDescription.getMain()).getDeclaredConstructor().newInstance();
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File("plugins/" + getName(), "config.yml"), loader.findResource("config.yml"));
		}
		return config;
	}

	/**
	 * A save failure is thrown here as UncheckedIOException; Bukkit logs it instead.
	 */
	public void saveConfig() {
		try {
			getConfig().save();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

}
