/*
 * Handles the /tnt command for players. An argument of "random" followed by a maximum picks a
 * random explosion power below that maximum, and any other single argument is read as an exact
 * power. Each path needs its own permission and accepts only 0 to 15 as input. The explosion is
 * created at the player's location, logged to the server log and reported back in chat, while
 * non-player senders are refused.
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

public class ExplosionCreatorCommand implements CommandExecutor {
	
	Logger log = Logger.getLogger("Minecraft");
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		ChatColor RED = ChatColor.RED;
		ChatColor WHITE = ChatColor.WHITE;
		// A player sender is required because the explosion is placed at the sender's own world
		// and location.
		if(cmd.getName().equalsIgnoreCase("tnt") && sender instanceof Player) {
			Player player = (Player) sender;
			World world = player.getWorld();
			Location loc = player.getLocation();
			if (args.length == 0) {
				player.sendMessage("[ExplosionCreator] " + RED + "You did not have enough "+ WHITE + "arguments!");
				return true;
			} else if(args[0].equalsIgnoreCase("random") && player.hasPermission("tnt.random")) {
				if (args.length < 2) {
					player.sendMessage("[ExplosionCreator] " + RED + "You did not have enough " + WHITE + "arguments!");
					return true;
				}
				else if (args.length > 2) {
					player.sendMessage("[ExplosionCreator] " + RED + "You typed " + WHITE + "/tnt random" + RED + " with too many " + WHITE + "arguments!");
					return true;
				}
				Random random = new Random();
				int maxradius;
				try {
					maxradius = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					player.sendMessage("[ExplosionCreator] " + RED + "You typed " + WHITE + "/tnt random" + RED + " with an incorrect " + WHITE + "argument!");
					return true;
				}
				// nextInt needs a positive bound, so 0 is rejected up front
				if (maxradius == 0) {
					player.sendMessage("[ExplosionCreator] " + RED + "You can not find a random number between " + WHITE + "0" + RED + " and " + WHITE + "0" + RED + "!");
					return true;
				} else if (maxradius >= 0 && maxradius <= 15) {
					int max = random.nextInt(maxradius);
					world.createExplosion(loc, max);
					log.info("[ExplosionCreator] " + player.getDisplayName() + " used /tnt random " + maxradius);
					player.sendMessage("[ExplosionCreator] " + RED + "You just blew up a random radius of " + WHITE + max + RED + ", the max being " + WHITE + maxradius + RED + "!");
					return true;
				} else if (maxradius > 15 || maxradius < 0) {
					log.info("[ExplosionCreator] " + player.getDisplayName() + " tried to use /tnt random " + maxradius);
					player.sendMessage("[ExplosionCreator] " + RED + "Are you trying to " + WHITE + "destroy" + RED + " the " + WHITE + "world" + RED + "!?");
					return true;
				}
			} else if (player.hasPermission("tnt.explode")) {
				// Exactly one argument is allowed here, so /tnt 4 creates a power 4 explosion.
				if (args.length > 1) {
						player.sendMessage("[ExplosionCreator] " + RED + "You typed " + WHITE + "/tnt" + RED + " with too many " + WHITE + "arguments!");
						return true;
				}
				int radius;
				try {
					radius = Integer.parseInt(args[0]);
				} catch (NumberFormatException e) {
					player.sendMessage("[ExplosionCreator] " + RED + "You typed " + WHITE + "/tnt" + RED + " with an incorrect " + WHITE + "argument!");
					return true;
				}
				// Unlike the random path, zero passes this check and goes straight to
				// createExplosion.
				if ((radius >= 0) && (radius <= 15)) {
					world.createExplosion(loc, radius);
					log.info("[ExplosionCommand] " + player.getDisplayName() + " used /tnt " + radius);
					player.sendMessage("[ExplosionCreator] " + RED + "You just blew up a radius of " + WHITE + radius + RED + "!");
					return true;
				} else if ((radius < 0) || (radius > 15)) {
					log.info("[ExplosionCommand] " + player.getDisplayName() + " tried to use /tnt " + radius);
					player.sendMessage("[ExplosionCreator] " + RED + "Are you trying to " + WHITE + "destroy" + RED + " the " + WHITE + "world" + RED + "!?");
					return true;
				}
			} else if (!(player.hasPermission("tnt.explode")) || !(player.hasPermission("tnt.random"))){
				player.sendMessage("[ExplosionCreator] " + RED + "You do not have permission to use that command!");
				return true;
			}
		} else if (!(sender instanceof Player)) {
			sender.sendMessage("[ExplosionCreator] This command can only be executed by an online player!");
			return true;
		}
		// Reached only when a player sends a command other than tnt; returning false lets Bukkit
		// show that command's usage text.
		return false;
	}
}
