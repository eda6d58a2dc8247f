// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
