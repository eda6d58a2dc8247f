// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit.command;

import java.util.List;
import java.util.Map;

/** A command of plugin.yml: its usage line, its aliases and the executor the plugin sets. */
public class PluginCommand extends Command {
	private final String usage;
	private final List<?> aliases;
	private CommandExecutor executor;

	public PluginCommand(String name, Map<?, ?> entry) {
		super(name);
		Map<?, ?> values = entry == null ? Map.of() : entry;
		usage = values.containsKey("usage") ? String.valueOf(values.get("usage")) : "/" + name;
		aliases = values.get("aliases") instanceof List<?> list ? list : List.of();
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public String getUsage() {
		return usage;
	}

	public List<?> getAliases() {
		return aliases;
	}
}
