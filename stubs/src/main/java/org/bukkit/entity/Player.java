// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import java.util.Collection;

public class Player {

	private final String name;
	private final Collection<String> permissions;
	private String playerListName;

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
		this.playerListName = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only listed strings count; Bukkit also grants by op status and defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public String getPlayerListName() {
		return playerListName;
	}

	public void setPlayerListName(String playerListName) {
		this.playerListName = playerListName;
	}

}
