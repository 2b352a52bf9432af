/* Stand-in for the Bukkit server API: a player with a name and the permissions it holds. */
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

public class Player {
	private final String name;
	private final List<String> permissions;

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
