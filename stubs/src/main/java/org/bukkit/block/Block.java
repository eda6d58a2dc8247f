// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	private final Location location;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}
}
