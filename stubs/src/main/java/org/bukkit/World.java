// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
// The game world is not simulated: an explosion is printed to the console.
package org.bukkit;

import java.io.PrintStream;

public class World {
	private final PrintStream out;

	public World(PrintStream out) {
		this.out = out;
	}

	public boolean createExplosion(Location loc, float power) {
		out.println("explosion of power " + power + " at " + loc);
		return true;
	}
}
