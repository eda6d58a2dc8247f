// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String permission);

	String getName();
}
