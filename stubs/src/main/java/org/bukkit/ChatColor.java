// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit;

public enum ChatColor {
	RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
