// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
