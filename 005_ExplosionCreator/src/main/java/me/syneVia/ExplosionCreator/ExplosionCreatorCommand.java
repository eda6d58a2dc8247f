/*
 * Handles the /tnt command for online players. A numeric argument sets off an explosion of that
 * power at the player's location, "random <max>" picks a power below the given maximum, and "help"
 * lists the usage. Each subcommand has its own permission node, checked in the order random, help,
 * then explode. Powers are kept between 0 and 15, and both uses and rejected attempts are written
 * to the log.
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

public class ExplosionCreatorCommand implements CommandExecutor{
	Logger log = Logger.getLogger("Minecraft");
	/**
	 * Instance fields rewritten on every call, so their values persist between commands on this
	 * executor; each is read only after being set in the same call.
	 */
	private int radius, maxradius;
/**
 * Every handled path sends a message and returns true; false is reached only when a player runs a
 * command not named tnt.
 */
public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args){
	ChatColor red = ChatColor.RED;
	ChatColor white = ChatColor.WHITE;
	if(cmd.getName().equalsIgnoreCase("tnt") && sender instanceof Player){
		Player player = (Player) sender;
		World world = player.getWorld();
		Location loc = player.getLocation();
		if(args.length == 0){
			player.sendMessage("[ExplosionCreator] " + red + "Not enough" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
			return true;
		}
		// Without tnt.random, "random" falls through to the later checks. There it is rejected as
		// a non-number, or as too many arguments when a maximum follows, if the player has
		// tnt.explode; otherwise the denial message is sent.
		if(args[0].equalsIgnoreCase("random") && player.hasPermission("tnt.random")){
			if(args.length < 2){
				player.sendMessage("[ExplosionCreator] " + red + "Not enough" + white + " arguments" + red + "! Type "+ white + "/tnt help" + red + "!");
				return true;
			} else if(args.length > 2){
				player.sendMessage("[ExplosionCreator] "  + red + "Too many" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
				return true;
			}
			Random random = new Random();
			try{
				maxradius = Integer.parseInt(args[1]);
			} catch (NumberFormatException e){
				player.sendMessage("[ExplosionCreator] "  + red + "Incorrect argument! Type" + white + " /tnt help" + red + "!");
				log.info("[ExplosionCreator] "  + player.getDisplayName()+ " tried to use /tnt random " + args[1]);
				return true;
			}
			// Zero is rejected here because Random.nextInt needs a positive bound and would throw.
			if(maxradius == 0){
				player.sendMessage("[ExplosionCreator] "  + red + "You can not find a random number between " + white + "0" + red + " and "+ white + "0" +  red + "!");
				return true;
			} else if(maxradius >= 0 && maxradius <= 15){
				// nextInt is exclusive of its bound, so for "/tnt random 5" the power is 0 to 4,
				// while the message still reports 5 as the maximum.
				int max = random.nextInt(maxradius);
				world.createExplosion(loc, max);
				log.info("[ExplosionCreator] " + player.getDisplayName()+ " used /tnt random " + maxradius);
				player.sendMessage("[ExplosionCreator] " + red + "You just blew up a random radius of " + white + max + red + ", the max being " + white + maxradius + red + "!");
				return true;	
			} else if(maxradius > 15 || maxradius < 0){
				log.info("[ExplosionCreator] " + player.getDisplayName()+ " tried to use /tnt random " + maxradius);
				player.sendMessage("[ExplosionCreator] " + red + "Are you trying to " + white + "destroy" + red + " the " + white + "world" + red + "!?");
				return true;
			}
		}
		if(args[0].equalsIgnoreCase("help") && player.hasPermission("tnt.help")){
			if(args.length > 1){
				player.sendMessage("[ExplosionCreator] " + red + "Try" + white + " /tnt help " + red + "!");
				return true;
			}
			log.info("[ExplosionCreator] " + player.getDisplayName()+ " typed /tnt "+ args[0]);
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
			player.sendMessage("[ExplosionCreator] " + red + "THE MAXRADIUS AND RADIUS MUST BE NUMBERS!");
			return true;
		}
		// Reached for any first argument not handled above, so a bare number arrives here as the
		// radius.
		if(player.hasPermission("tnt.explode")){
			if(args.length > 1){
				player.sendMessage("[ExplosionCreator] " + red + "Too many" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
				return true;
			}
			try{
				radius = Integer.parseInt(args[0]);
			} catch(NumberFormatException e){
				player.sendMessage("[ExplosionCreator] " + red + "Incorrect argument! Type" + white + " /tnt help" + red + "!");
				log.info("[ExplosionCreator] " + player.getDisplayName()+ " tried to use /tnt "+ args[0]);
				return true;
			}
			// Zero is accepted and produces an explosion of power zero.
			if(radius >= 0 && radius <= 15){
				world.createExplosion(loc, radius);
				log.info("[ExplosionCommand] " + player.getDisplayName()+ " used /tnt "+ radius);
				player.sendMessage("[ExplosionCreator] " + red + "You just blew up a radius of " + white + radius + red +"!");
				return true;
			} else if(radius < 0 || radius > 15){
				log.info("[ExplosionCommand] " + player.getDisplayName()+ " tried to use /tnt "+ radius);
				player.sendMessage("[ExplosionCreator] " + red + "Are you trying to " + white + "destroy" + red + " the " + white + "world" + red + "!?");
				return true;
			}
		} else if(!(player.hasPermission("tnt.explode")) || !(player.hasPermission("tnt.random")) || !(player.hasPermission("tnt.help"))){
			player.sendMessage("[ExplosionCreator] " + red + "You do not have permission to use that command!");
			return true;
		}
		
	} else if(!(sender instanceof Player)){
		sender.sendMessage("[ExplosionCreator] This command can only be executed by an online player!");
		return true;
	}
	return false;
	}
}
