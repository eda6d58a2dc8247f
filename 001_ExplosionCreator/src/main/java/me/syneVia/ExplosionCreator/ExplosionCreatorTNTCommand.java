/*
 * Runs /tnt for players only, routing on the first argument. "random" picks a random explosion
 * power below a given maximum, "help" lists the commands and their permission nodes, and anything
 * else is parsed as an exact power. Both explosion branches read their limits from the plugin's
 * config field on every call, so a reload takes effect at once. They reply in red chat and log
 * most attempts. Every handled case returns true, and only a player running a command with another
 * name gets false.
 */
package me.syneVia.ExplosionCreator;

import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ExplosionCreatorTNTCommand implements CommandExecutor {

	private ExplosionCreatorMain plugin;
	public ExplosionCreatorTNTCommand(ExplosionCreatorMain instance) {
		plugin = instance;
	}
	Logger log = Logger.getLogger("Minecraft");
	/**
	 * Each branch assigns its field before reading it, so values left over from an earlier call
	 * are never read.
	 */
	private int radius, maxradius;
	
	// Main part of the plugin is here
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		ChatColor red = ChatColor.RED;
		ChatColor white = ChatColor.WHITE;
		if (cmd.getName().equalsIgnoreCase("tnt") && sender instanceof Player) {
			Player player = (Player) sender;
			World world = player.getWorld();
			Location loc = player.getLocation();
			// If you type /tnt <0-?> or /tnt random <0-?>
			if (args.length == 0) {
				player.sendMessage("[ExplosionCreator] " + red + "Not enough" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
				return true;
			}
			// If the player lacks tnt.random, "random" falls through to the exact-radius branch.
			// With tnt.explode, parsing the word fails and the incorrect-argument message is sent;
			// without it, the permission message is sent.
			if (args[0].equalsIgnoreCase("random") && player.hasPermission("tnt.random")) {
				if (args.length < 2) {
					player.sendMessage("[ExplosionCreator] " + red + "Not enough" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
					return true;
				} else if (args.length > 2) {
					player.sendMessage("[ExplosionCreator] " + red + "Too many" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
					return true;
				}
				Random randomGenerator = new Random();
				try {
					maxradius = Integer.parseInt(args[1]);
				} catch(NumberFormatException e) {
					player.sendMessage("[ExplosionCreator] " + red + "Incorrect argument! Type" + white + " /tnt help" + red + "!");
					log.info("[ExplosionCreator] " + player.getDisplayName() + " tried to use /tnt random" + args[1]);
					return true;
				}
				// Zero is rejected before the range check, so even a configured minimum of 0
				// cannot pass a zero bound to nextInt.
				if (maxradius == 0) {
					player.sendMessage("[ExplosionCreator] " + red + "You can not find a random number between " + white + "0" + red + " and " + white + "0" + red + "!");
					return true;
				}
				if (maxradius >= plugin.config.getInt("Explosions.Minimum Random Radius") && maxradius <= plugin.config.getInt("Explosions.Maximum Random Radius")) {
					// nextInt returns 0 to maxradius-1, and any value below the configured minimum
					// is raised to that minimum. With the defaults of 1 and 15, /tnt random 10
					// draws 0 to 9, and a draw of 0 becomes power 1.
					int random = randomGenerator.nextInt(maxradius);
					if (random < plugin.config.getInt("Explosions.Minimum Random Radius")) {
						random = plugin.config.getInt("Explosions.Minimum Random Radius");
					} else if (random > plugin.config.getInt("Explosions.Maximum Random Radius")) {
						random = plugin.config.getInt("Explosions.Maximum Random Radius");
					}
					// The int is widened to the float power argument, and the explosion is centred
					// on the player's own location.
					world.createExplosion(loc, random);
					log.info("[ExplosionCreator] " + player.getDisplayName() + " used /tnt random " + maxradius);
					player.sendMessage("[ExplosionCreator] " + red + "You just blew up a random radius of " + white + random + red + ", the max being " + white + maxradius + red + "!");
					return true;
				} else if (maxradius > plugin.config.getInt("Explosions.Maximum Random Radius") || maxradius < plugin.config.getInt("Explosions.Minimum Random Radius")) {
					log.info("[ExplosionCreator] " + player.getDisplayName() + " tried to use /tnt random " + maxradius);
					// "The radius has to be within <max> and <min>"
					player.sendMessage("[ExplosionCreator] " + red + "The radius has to be within " + white + plugin.config.getInt("Explosions.Maximum Random Radius") + red + " and " + white + plugin.config.getInt("Explosions.Minimum Random Radius") + red + "!");
					return true;
				}
				// If you type /tnt help
			} else if (args[0].equalsIgnoreCase("help") && player.hasPermission("tnt.help")) {
				// Any extra argument after help is rejected with a hint instead of showing the
				// menu.
				if (args.length > 1) {
					player.sendMessage("[ExplosionCreator] " + red + "Try" + white + " /tnt help " + red + "!");
					return true;
				}
				log.info("[ExplosionCreator] " + player.getDisplayName() + " typed /tnt " + args[0]);
				player.sendMessage("[ExplosionCreator] ------------[ " + red + "Help Menu" + white + " ]-------------");
				player.sendMessage("[ExplosionCreator] /tnt help");
				player.sendMessage("[ExplosionCreator] " + red + "PermissionNode: " + white + "tnt.help");
				player.sendMessage("[ExplosionCreator] " + red + "Brings up this Help Menu");
				player.sendMessage("[ExplosionCreator] /tnt random <maxradius>");
				player.sendMessage("[ExplosionCreator] " + red + "Permission Node: " + white + "tnt.random");
				player.sendMessage("[ExplosionCreator] " + red + "Blows up a random area within a max radius");
				player.sendMessage("[ExplosionCreator] /tnt <radius>");
				player.sendMessage("[ExplosionCreator] " + red + "Permission Node: " + white + "tnt.explode");
				player.sendMessage("[ExplosionCreator] " + red + "Blows up an area that you specify");
				player.sendMessage("[ExplosionCreator] /explosioncreator reload");
				player.sendMessage("[ExplosionCreator] " + red + "Permission Node: " + white + "explosioncreator.reload");
				player.sendMessage("[ExplosionCreator] " + red + "Reloads the config file (config.yml)");
				return true;
			// If you type /tnt <0-?>
			} else if (player.hasPermission("tnt.explode")) {
				if (args.length > 1) {
					player.sendMessage("[ExplosionCreator] " + red + "Too many" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
					return true;
				}
				// Converts the input into an Integer (whole number) and does some error checking.
				try {
					// Negative numbers parse without error here and are left to the range check,
					// which rejects them under the default minimum of 0.
					radius = Integer.parseInt(args[0]);
				} catch(NumberFormatException e) {
					player.sendMessage("[ExplosionCreator] " + red + "Incorrect argument! Type" + white + " /tnt help" + red + "!");
					log.info("[ExplosionCreator] " + player.getDisplayName() + " tried to use /tnt " + args[0]);
					return true;
				}
				
				// Both bounds are inclusive: with the defaults of 0 and 15, /tnt 15 explodes and
				// /tnt 16 gets the range message.
				if (radius >= plugin.config.getInt("Explosions.Minimum Radius") && radius <= plugin.config.getInt("Explosions.Maximum Radius")) {
					// Blows up an area with the specified radius
					world.createExplosion(loc, radius);
					log.info("[ExplosionCommand] " + player.getDisplayName() + " used /tnt " + radius);
					player.sendMessage("[ExplosionCreator] " + red + "You just blew up a radius of " + white + radius + red + "!");
					return true;
				} else if (radius < plugin.config.getInt("Explosions.Minimum Radius") || radius > plugin.config.getInt("Explosions.Maximum Radius")) {
					log.info("[ExplosionCommand] " + player.getDisplayName() + " tried to use /tnt " + radius);
					// "The radius has to be within <max> and <min>"
					player.sendMessage("[ExplosionCreator] " + red + "The radius has to be within " + white + plugin.config.getInt("Explosions.Maximum Radius") + red + " and " + white + plugin.config.getInt("Explosions.Minimum Radius") + red + "!");
					return true;
				}
			} else if (!player.hasPermission("tnt.explode") || !player.hasPermission("tnt.random") || !player.hasPermission("tnt.help")) {
				player.sendMessage("[ExplosionCreator] " + red + "You do not have permission to use that command!");
				return true;
			}
		} else if (!(sender instanceof Player)) {
			sender.sendMessage("[ExplosionCreator] This command can only be executed by an online player!");
			return true;
		}
		// Only a Player running a command not named tnt gets here.
		return false;
	}
}
