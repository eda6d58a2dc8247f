/*
 * Runs the /tnt command for players. It parses a radius from the arguments, checks it against
 * limits read from the plugin config on each call, and creates an explosion at the player's
 * location. The first argument and a permission pick the form: "random <max>" draws a radius below
 * the given max, "help" lists the commands, and anything else is parsed as a fixed radius. Console
 * senders are refused. Parsed values are stored in instance fields, so each call overwrites what
 * the previous one left.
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
		this.plugin = instance;
	}
	Logger log = Logger.getLogger("Minecraft");
    /**
     * Holds the fixed radius parsed from /tnt <radius>. It is read only within the same call that
     * set it.
     */
    private int radius;
    /**
     * Holds the last maximum given to /tnt random.
     */
    private int maxradius;
    
    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args){
    	ChatColor red = ChatColor.RED;
    	ChatColor white = ChatColor.WHITE;
        // A sender that is not a player fails this test and is answered by the branch at the end.
        if(cmd.getName().equalsIgnoreCase("tnt") && (sender instanceof Player)){
            Player player = (Player)sender;
            World world = player.getWorld();
            Location loc = player.getLocation();
            ///////////Not Enough Args/////////////////////////////
            if (args.length == 0) {
            	player.sendMessage("[ExplosionCreator] " + red + "Not enough" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
            	return true;
            ///////////Random Command//////////////////////////////
            } else if (args[0].equalsIgnoreCase("random") && player.hasPermission("tnt.random")){
        		if (args.length < 2) {
        			player.sendMessage("[ExplosionCreator] " + red + "Not enough" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
                	return true;
        		} else if (args.length > 2){
        			player.sendMessage("[ExplosionCreator] " + red + "Too many" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
                	return true;
        		}
            	Random random = new Random();
        		try {   		
        			// Non-numeric input such as "big" ends the call here with a usage hint, before
        			// any range test.
        			maxradius = Integer.parseInt(args[1]);
        		} catch (NumberFormatException e) {
        			player.sendMessage("[ExplosionCreator] " + red + "Incorrect argument! Type" + white + " /tnt help" + red + "!");
        			log.info("[ExplosionCreator] " + player.getDisplayName() +  " tried to use /tnt random" + args[1]);
        			return true;        		
        	}	if (maxradius == 0) {
        		player.sendMessage("[ExplosionCreator] " + red + "You can not find a random number between " + white + "0" + red + " and " + white + "0" + red + "!");
        		return true;
        	} else if ((maxradius >= plugin.getConfig().getInt("Explosions.Minimum Random Radius")) && (maxradius <= plugin.getConfig().getInt("Explosions.Maximum Random Radius"))){
        			// nextInt returns 0 up to maxradius minus one. With maxradius 10 the draw is 0
        			// to 9.
        			int max = random.nextInt(maxradius);
            	// Draws below the configured floor are raised to it. With the default floor of 1,
            	// a draw of 0 becomes 1, so /tnt random 10 explodes with power 1 to 9.
            	if (max < plugin.getConfig().getInt("Explosions.Minimum Random Radius")) {
            		max =  plugin.getConfig().getInt("Explosions.Minimum Random Radius");
            	} else if (max > plugin.getConfig().getInt("Explosions.Maximum Random Radius")){
            		max = plugin.getConfig().getInt("Explosions.Maximum Random Radius");
            	}
            	// The int is widened to the float power that createExplosion takes, centred on the
            	// player's own location.
            	world.createExplosion(loc, max);
            	log.info("[ExplosionCreator] " + player.getDisplayName() + " used /tnt random " + maxradius);
            	player.sendMessage("[ExplosionCreator] " + red + "You just blew up a random radius of " + white + max + red + ", the max being " + white + maxradius + red + "!");
            	return true;
            } else if ((maxradius > plugin.getConfig().getInt("Explosions.Maximum Random Radius")) || (maxradius < plugin.getConfig().getInt("Explosions.Minimum Random Radius"))) {
            	log.info("[ExplosionCreator] " + player.getDisplayName() + " tried to use /tnt random " + maxradius);
            	player.sendMessage("[ExplosionCreator] " + red + "The radius has to be within " + white + plugin.getConfig().getInt("Explosions.Maximum Random Radius") + red + " and " + white + plugin.getConfig().getInt("Explosions.Minimum Random Radius") + red + "!");
            	return true;
            }
        ////////////Help command///////////////////////////////////////////        	
       } else if (args[0].equalsIgnoreCase("help") && player.hasPermission("tnt.help")) {
    	   if (args.length > 1){
    		   player.sendMessage("[ExplosionCreator] " + red + "Try" + white + " /tnt help " + red + "!");
    		   return true;
    	   }
    	   log.info("[ExplosionCreator] " + player.getDisplayName() + " typed " + "/tnt " + args[0]);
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
    	////////////Regular Command///////////////////////////	   
      } else if (player.hasPermission("tnt.explode")) {
			// Only a single numeric argument is accepted for a fixed radius, so "/tnt 5 6" is
			// refused.
			if (args.length > 1) {
				player.sendMessage("[ExplosionCreator] " + red + "Too many" + white + " arguments" + red + "! Type " + white + "/tnt help" + red + "!");
	        	return true;
			}   		
			try {   		
				radius = Integer.parseInt(args[0]);
			} catch (NumberFormatException e) {
			player.sendMessage("[ExplosionCreator] " + red + "Incorrect argument! Type" + white + " /tnt help" + red + "!");
			log.info("[ExplosionCreator] " + player.getDisplayName() +  " tried to use /tnt " + args[0]);
			return true;		
			} if ((radius >= plugin.getConfig().getInt("Explosions.Minimum Radius")) && (radius <= plugin.getConfig().getInt("Explosions.Maximum Radius"))){
			world.createExplosion(loc, radius);
			log.info("[ExplosionCommand] " + player.getDisplayName() +  " used /tnt " + radius);
	    	player.sendMessage("[ExplosionCreator] " + red + "You just blew up a radius of " + white + radius + red + "!" );
	    	return true;
	    	
	       } else if ((radius < plugin.getConfig().getInt("Explosions.Minimum Radius")) || (radius > plugin.getConfig().getInt("Explosions.Maximum Radius"))) {
	    	   log.info("[ExplosionCommand] " + player.getDisplayName() + " tried to use /tnt " + radius);
	    	   player.sendMessage("[ExplosionCreator] " + red + "The radius has to be within " + white + plugin.getConfig().getInt("Explosions.Maximum Radius") + red + " and " + white + plugin.getConfig().getInt("Explosions.Minimum Radius") + red + "!");
	    	   return true;
	        }
      } else if (!player.hasPermission("tnt.explode") || !player.hasPermission("tnt.random") || !player.hasPermission("tnt.help")){
		        	player.sendMessage("[ExplosionCreator] " + red + "You do not have permission to use that command!");
            return true;
        }
	   } else if (!(sender instanceof Player)) {
	    	sender.sendMessage("[ExplosionCreator] This command can only be executed by an online player!");
	    	return true;
	     	
	    } 
        // Reached for a player when the command name is not tnt. Returning false lets Bukkit print
        // the usage text.
        return false;
    }
}
