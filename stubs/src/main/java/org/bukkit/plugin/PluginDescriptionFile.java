// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says: name, version, main class and commands. */
public class PluginDescriptionFile {
	private final Map<?, ?> values;

	public PluginDescriptionFile(InputStream in) {
		Object data = new Yaml().load(in);
		values = data instanceof Map ? (Map<?, ?>) data : Map.of();
	}

	public String getName() {
		return String.valueOf(values.get("name"));
	}

	public String getVersion() {
		return String.valueOf(values.get("version"));
	}

	public String getMain() {
		return String.valueOf(values.get("main"));
	}

	public Map<?, ?> getCommands() {
		return values.get("commands") instanceof Map<?, ?> commands ? commands : Map.of();
	}
}
