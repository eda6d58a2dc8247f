/*
 * Runs /tnt for online players only, choosing by the first argument. random makes an explosion of
 * random power below a given maximum, bind stores or clears an item binding in the plugin's shared
 * maps, help prints the menu, and any other word is parsed as a radius for an explosion at the
 * player's location. Each branch checks its own permission first, then the argument count, then
 * parses the number and checks it against a pair of limits read from the config at call time.
 * Errors get a red message and still return true.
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
		 * radius and maxradius are instance fields, so every call to this executor shares them;
		 * each branch assigns them by parsing before reading them.
		 */
		private int radius;
		private int maxradius;
		
		public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
			ChatColor red = ChatColor.RED;
			ChatColor white = ChatColor.WHITE;
			if (cmd.getName().equalsIgnoreCase("tnt") && sender instanceof Player) {
	    		Player player = (Player) sender;
	    		World world = player.getWorld();
	    		Location loc = player.getLocation();
	    		if (args.length == 0) {
	    			player.sendMessage(plugin.prefix + "Not enough" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
	    			return true;
	    		} else if (args[0].equalsIgnoreCase("random")) {
	    			if (!player.hasPermission("tnt.random")) {
	    				player.sendMessage(plugin.prefix + "You do not have permission to use that command!");
	    				return true;
	    			} else if (args.length < 2 || args.length > 2) {
	    				player.sendMessage(plugin.prefix + "Incorrect amount of" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
	    				return true;
	    			}
	    			Random random = new Random();
		    		try {
		        		maxradius = Integer.parseInt(args[1]);
		    			} catch(NumberFormatException e) {
		    				player.sendMessage(plugin.prefix + "The argument after " + white + "random" + " must be a number!");
		    		    	log.info("[ExplosionCreator] " + player.getDisplayName() + " tried to use /tnt random" + args[1]);
		    			return true;
		    			}
		    		// Zero is caught separately because Random.nextInt requires a positive bound
		    		// and would throw for it.
		    		if (maxradius == 0) {
		    			player.sendMessage(plugin.prefix + "You can not find a random number between " + white + "0" +  red + " and " + white + "0" + red + "!");
		    			return true;
		    		} else if (maxradius < plugin.getConfig().getInt("Explosions.Minimum Random Radius") || maxradius > plugin.getConfig().getInt("Explosions.Maximum Random Radius")) {
		    			log.info("[ExplosionCreator] " + player.getDisplayName() + " tried to use /tnt random " + maxradius);
		    			player.sendMessage(plugin.prefix + 
		    					"The radius has to be within " + white + plugin.getConfig().getInt("Explosions.Maximum Random Radius") + red + " and " 
		    			  		+ white + plugin.getConfig().getInt("Explosions.Minimum Random Radius") + red + "!");
						return true;
		    		} else if (maxradius >= plugin.getConfig().getInt("Explosions.Minimum Random Radius") && maxradius <= plugin.getConfig().getInt("Explosions.Maximum Random Radius")) {
		    			// nextInt returns a value from 0 to maxradius minus one, so /tnt random 5
		    			// gives a power from 0 to 4, never the maximum itself.
		    			int max = random.nextInt(maxradius);
		    			world.createExplosion(loc, max);
		    			log.info("[ExplosionCreator] " + player.getDisplayName() + " used /tnt random " + maxradius);
		    			player.sendMessage(plugin.prefix + "You just blew up everything within " + white + max + red + " blocks!");
		    			return true;
		    		}
		    		
		    		
	    		} else if (args[0].equalsIgnoreCase("bind")) {
	    			if (!player.hasPermission("tnt.bind")) {
	    				player.sendMessage(plugin.prefix + "You do not have permission to use that command!");
	    				return true;
	    			}
	    			// With no radius, bind turns a binding off: it removes both map entries if the
	    			// player has a binding; otherwise it only reports that none exists.
	    			if (args.length == 1) {
	    				if (plugin.bind.containsKey(player.getName())) {
	    					plugin.bind.remove(player.getName());
	    					plugin.bindRadius.remove(player.getName());
	    					player.sendMessage(plugin.prefix + "You no longer are binded to your item!");
	    					return true;
	    				}
	    				player.sendMessage(plugin.prefix + "You aren't binded to an item!");
	    				return true;
	    			} else if (args.length < 2 || args.length > 2) {
	    				player.sendMessage(plugin.prefix + "Incorrect amount of" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
	    				return true;
	    			}
	    			
	    			try {
	    				radius = Integer.parseInt(args[1]);
	    			} catch(NumberFormatException e) {
	    				player.sendMessage(plugin.prefix + "The argument after " + white + "/tnt bind" + red + " must be a number!");
	    		    	log.info("[ExplosionCreator] " + player.getDisplayName() + " tried to use /tnt bind " + args[1]);
	    			return true;
	    			}
	    			
	    			if (radius < plugin.getConfig().getInt("Explosions.Minimum Bind Radius") || radius > plugin.getConfig().getInt("Explosions.Maximum Bind Radius")) {
		    			log.info("[ExplosionCommand] " + player.getDisplayName() + " tried to use /tnt bind " + radius);
		    			player.sendMessage(plugin.prefix + 
		    					"The radius has to be within " + white + plugin.getConfig().getInt("Explosions.Maximum Bind Radius") + red + " and " 
		    			  		+ white + plugin.getConfig().getInt("Explosions.Minimum Bind Radius") + red + "!");
						return true;
	    			} else if (radius >= plugin.getConfig().getInt("Explosions.Minimum Bind Radius") && radius <= plugin.getConfig().getInt("Explosions.Maximum Bind Radius")) {
	    				// The id of whatever is in hand is stored, so binding again replaces the
	    				// player's earlier item and radius. The listener compares this id with the
	    				// held item on each click.
	    				plugin.bind.put(player.getName(), player.getItemInHand().getTypeId());
	    				plugin.bindRadius.put(player.getName(), radius);
	    				log.info("[ExplosionCommand] " + player.getDisplayName() + " used /tnt bind " + radius);
	    				plugin.bindMessage(player, red, white);
	    				return true;
	    			}
	    		} else if (args[0].equalsIgnoreCase("help")) {
	    			if (!player.hasPermission("tnt.help")) {
	    				player.sendMessage(plugin.prefix + "You do not have permission to use that command!");
	    				return true;
	    			} else if (args.length > 1) {
	    				player.sendMessage(plugin.prefix + "Too many arguments! Try" + white + " /tnt help " + red + "!");
	    				return true;
	    			}
	    			log.info("[ExplosionCreator] " + player.getDisplayName() + " typed /tnt " + args[0]);
	    			plugin.commandHelp(player);
	    			return true;
	    		} else {
	    			// Any first word other than random, bind or help lands here and must itself be
	    			// the radius, e.g. /tnt 4. A non-number word such as /tnt foo is reported by
	    			// the parse below.
	    			if (!player.hasPermission("tnt.explode")) {
	    				player.sendMessage(plugin.prefix + "You do not have permission to use that command!");
	    				return true;
	    			} else if (args.length > 1) {
	    				player.sendMessage(plugin.prefix + "Too many" + white + " arguments" + red + "! Try " + white + "/tnt <integer>" + red + "!");
	    				return true;
	    			} 
	    			try {
	    				radius = Integer.parseInt(args[0]);
	    			} catch(NumberFormatException e) {
	    				player.sendMessage(plugin.prefix + "The argument after " + white + "/tnt " + red + "must be a number!");
	    		    	log.info("[ExplosionCreator] " + player.getDisplayName() + " tried to use /tnt " + args[0]);
	    			return true;
	    			}
	    			if (radius < plugin.getConfig().getInt("Explosions.Minimum Radius") || radius > plugin.getConfig().getInt("Explosions.Maximum Radius")) {
		    			log.info("[ExplosionCommand] " + player.getDisplayName() + " tried to use /tnt " + radius);
		    			player.sendMessage(plugin.prefix + 
		    					"The radius has to be within " + white + plugin.getConfig().getInt("Explosions.Maximum Radius") + red + " and " 
		    			  		+ white + plugin.getConfig().getInt("Explosions.Minimum Radius") + red + "!");
						return true;
	    			} else if (radius >= plugin.getConfig().getInt("Explosions.Minimum Radius") && radius <= plugin.getConfig().getInt("Explosions.Maximum Radius")) {
	    				// The explosion is centred on the player's location, taken when the
	    				// command started.
	    				world.createExplosion(loc, radius);
	    				log.info("[ExplosionCommand] " + player.getDisplayName() + " used /tnt " + radius);
	    				player.sendMessage(plugin.prefix + "You just blew up a radius of " + white + radius + red + "!");
	    				return true;
	    			}
	    		}
	    		
	    		
	    	} else if (!(sender instanceof Player)) {
	    		sender.sendMessage("[ExplosionCreator] This command can only be executed by an online player!");
	    		return true;
	    	}
			return false;
		}
}
