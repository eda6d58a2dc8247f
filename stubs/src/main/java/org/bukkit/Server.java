// Stand-in for the server that hosts a plugin, which no registry here serves: it loads one plugin
// jar, reads console lines and prints what players are told. The game world is not simulated.
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final World world;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
	private final Logger log = Logger.getLogger("Minecraft");
	private final Handler handler;
	private final CommandSender console;
	private JavaPlugin plugin;
	private boolean stopped;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		this.world = new World(out);
		this.console = new Sender("CONSOLE", Set.of("op"));
		this.handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			@Override
			public void flush() {
				out.flush();
			}

			@Override
			public void close() {
			}
		};
		log.setUseParentHandlers(false);
		log.addHandler(handler);
	}

	/** Starts the server in the current folder with the plugin jar named on the command line. */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar stubs/target/stand-in-server.jar PART/target/ExplosionCreator.jar");
			System.exit(2);
		}
		Server server = new Server(new File("."), System.out);
		server.enable(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		server.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Runs the plugin on the class path of loader in folder with these console lines; returns all that is printed. */
	public static String run(File folder, ClassLoader loader, String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Server server = new Server(folder, new PrintStream(bytes, true, StandardCharsets.UTF_8));
		server.enable(loader);
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return bytes.toString(StandardCharsets.UTF_8);
	}

	public void enable(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IOException("no plugin.yml in the plugin");
			}
			description = new PluginDescriptionFile(in);
		}
		for (Map.Entry<?, ?> entry : description.getCommands().entrySet()) {
			PluginCommand command = new PluginCommand(String.valueOf(entry.getKey()), entry.getValue() instanceof Map<?, ?> map ? map : null);
			commands.put(command.getName().toLowerCase(), command);
			for (Object alias : command.getAliases()) {
				commands.put(String.valueOf(alias).toLowerCase(), command);
			}
		}
		plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
		out.println("Enabled " + description.getName() + " " + description.getVersion() + ". Lines: join NAME [PERMISSION ...], NAME /LABEL ARGS, /LABEL ARGS,"
				+ " NAME at X Y Z, NAME look X Y Z, NAME hold MATERIAL, NAME click left|right, NAME shoot, stop");
	}

	/** Reads console lines until stop or the end of input, then disables the plugin. */
	public void run(BufferedReader in) throws IOException {
		String line;
		while (!stopped && (line = in.readLine()) != null) {
			handle(line);
		}
		stop();
	}

	public void stop() {
		if (!stopped) {
			stopped = true;
			plugin.onDisable();
			log.removeHandler(handler);
			log.setUseParentHandlers(true);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs one console line. */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].isEmpty()) {
				return;
			} else if (words[0].equals("stop")) {
				stop();
			} else if (words[0].startsWith("/")) {
				command(console, words);
			} else if (words[0].equals("join") && words.length > 1) {
				players.put(words[1], new StandInPlayer(words[1], new HashSet<String>(Arrays.asList(words).subList(2, words.length))));
				out.println(words[1] + " joined");
			} else if (players.containsKey(words[0]) && words.length > 1) {
				player(players.get(words[0]), Arrays.copyOfRange(words, 1, words.length), line);
			} else {
				out.println("Unknown line: " + line);
			}
		} catch (Exception e) {
			log.log(Level.SEVERE, "Could not run the line: " + line, e);
		}
	}

	private void player(StandInPlayer player, String[] words, String line) throws Exception {
		if (words[0].startsWith("/")) {
			command(player, words);
		} else if (words[0].equals("at") && words.length == 4) {
			player.location = location(words);
		} else if (words[0].equals("look") && words.length == 4) {
			player.target = location(words);
		} else if (words[0].equals("hold") && words.length == 2) {
			player.item = new ItemStack(Material.valueOf(words[1].toUpperCase()));
		} else if (words[0].equals("click") && words.length == 2 && words[1].matches("left|right")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, words[1].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR));
		} else if (words[0].equals("shoot") && words.length == 1) {
			// The arrow is not flown: it reports hitting at the shooter's last look location,
			// whereas Bukkit gives the place it actually struck.
			pluginManager.callEvent(new ProjectileHitEvent(new Arrow() {
				public Object getShooter() {
					return player;
				}

				public World getWorld() {
					return world;
				}

				public Location getLocation() {
					return player.target;
				}
			}));
		} else {
			out.println("Unknown line: " + line);
		}
	}

	private static Location location(String[] words) {
		return new Location(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
	}

	/** Runs a typed command; a false answer shows its usage, a failure is reported and logged. */
	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = getPluginCommand(label);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command: /" + label);
			return;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.getUsage().replace("<command>", label));
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform /" + label);
			log.log(Level.SEVERE, "Could not run /" + label + " for " + sender.getName(), e);
		}
	}

	private class Sender implements CommandSender {
		private final String name;
		private final Set<String> permissions;

		Sender(String name, Set<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public void sendMessage(String message) {
			// Color codes (the section sign and the next character) are stripped before printing,
			// so messages come out as plain text, whereas Bukkit delivers them to a player with
			// their colors.
			out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
		}

		/**
		 * A permission named op grants every check here; in Bukkit a permission node named op has
		 * no such meaning.
		 */
		public boolean hasPermission(String permission) {
			return permissions.contains("op") || permissions.contains(permission);
		}

		public String getName() {
			return name;
		}
	}

	private class StandInPlayer extends Sender implements Player {
		private Location location = new Location(0, 64, 0);
		private Location target = location;
		private ItemStack item = new ItemStack(Material.AIR);

		StandInPlayer(String name, Set<String> permissions) {
			super(name, permissions);
		}

		public World getWorld() {
			return world;
		}

		public Location getLocation() {
			return location;
		}

		public String getDisplayName() {
			return getName();
		}

		public ItemStack getItemInHand() {
			return item;
		}

		/**
		 * Both arguments are ignored: the result is the block at the location set by the last look
		 * line (at first the player's start, 0, 64, 0), whereas Bukkit traces the line of sight up
		 * to maxDistance, passing through the given transparent materials.
		 */
		public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
			return new Block(target);
		}
	}
}
