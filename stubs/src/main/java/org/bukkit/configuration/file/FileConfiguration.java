// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
// Kept as YAML through SnakeYAML; a path such as "Explosions.Maximum Radius" is a nested section.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public class Options {
		private String header;
		private boolean copyDefaults;

		public Options header(String header) {
			this.header = header;
			return this;
		}

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public int getInt(String path) {
		Object value = get(path);
		if (value == null) {
			value = defaults.get(path);
		}
		// A value that is present but not a number gives 0 in this stub, whereas Bukkit returns
		// the default set for that path.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	/** Reads the file, its leading comment lines as the header; a missing file leaves it empty. */
	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException {
		root = new LinkedHashMap<String, Object>();
		// A missing file is skipped here and leaves the configuration empty, whereas Bukkit's load
		// of a missing file throws FileNotFoundException.
		if (file.isFile()) {
			String text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
			StringBuilder header = new StringBuilder();
			for (String line : text.split("\n")) {
				if (!line.startsWith("# ")) {
					break;
				}
				header.append(header.length() > 0 ? "\n" : "").append(line.substring(2));
			}
			if (header.length() > 0) {
				options.header = header.toString();
			}
			Object data = new Yaml().load(text);
			if (data instanceof Map) {
				root = (Map<String, Object>) data;
			}
		}
	}

	/** Writes the header as comment lines, then the values, with missing defaults when copyDefaults is on. */
	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				if (get(entry.getKey()) == null) {
					set(entry.getKey(), entry.getValue());
				}
			}
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			if (options.header != null) {
				for (String line : options.header.split("\n")) {
					out.write("# " + line + "\n");
				}
			}
			if (!root.isEmpty()) {
				new Yaml(dump).dump(root, out);
			}
		}
	}
}
