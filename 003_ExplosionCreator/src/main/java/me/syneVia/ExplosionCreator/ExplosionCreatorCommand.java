/*
 * Handles the /explosioncreator command for senders holding exc.reload. With exactly the argument
 * reload, it re-reads the plugin config and writes it back; any other argument count or word gets
 * a red usage reply. Player use is logged to the shared "Minecraft" logger, but console use is
 * not.
 */
package me.syneVia.ExplosionCreator;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ExplosionCreatorCommand implements CommandExecutor {
	Logger log = Logger.getLogger("Minecraft");
	private ExplosionCreatorMain plugin;
   
    public ExplosionCreatorCommand(ExplosionCreatorMain instance) {
	       plugin = instance;
	   }
    
    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
    	// Both the name and the permission are required here. A sender lacking exc.reload falls to
    	// the second branch, so return false is reached only by a permitted sender using another
    	// command name.
    	if (cmd.getName().equalsIgnoreCase("explosioncreator") && sender.hasPermission("exc.reload")) {
        	ChatColor red = ChatColor.RED;
        	if (args.length < 1) {
        		sender.sendMessage("[ExplosionCreator] " + red + "Not enough arguments!");
        		if (sender instanceof Player) {
        			log.info(sender.getName() + " used /exc");
        		}
        		return true;
    		} else if (args[0].equalsIgnoreCase("reload") && args.length == 1) {
    			// reloadConfig runs before saveConfig, so the file written back holds what was
    			// just read from disk rather than older values in memory.
    			plugin.reloadConfig();
    			plugin.saveConfig();
    			sender.sendMessage("[ExplosionCreator] " + red + "Config Reloaded!");
    			if (sender instanceof Player) {
    				log.info(sender.getName() + " used /exc reload");
    			}
    			return true;
    		} else if (args.length > 1) {
    			sender.sendMessage("[ExplosionCreator] " + red + "Too many arguments!");
    			return true;
    		} else {
    				sender.sendMessage("[ExplosionCreator] " + red +"Try " + ChatColor.WHITE + "/exc reload");
    				if (sender instanceof Player) {
    					log.info(sender.getName() + " used /exc " + args[0]);
    				}
    				return true;
    			}
    	} else if (!sender.hasPermission("exc.reload")) {
			sender.sendMessage("[ExplosionCreator] "+ ChatColor.RED + "You don't have permission to use this.");
			return true;
		}
		return false;
    }
}
