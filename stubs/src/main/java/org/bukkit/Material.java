// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit;

public enum Material {
	AIR(0), BOW(261), DIAMOND_SWORD(276);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
