/*
 * Handles the /explosioncreator command, whose only subcommand reloads the plugin configuration
 * through the main plugin instance passed to the constructor. The explosioncreator.reload
 * permission is tested together with the command name. A sender without it skips all subcommand
 * handling and gets a refusal message instead.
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

		this.plugin = instance;

	}

	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		// Both tests must pass to enter. A sender lacking the permission falls through to the
		// check below.
		if (cmd.getName().equalsIgnoreCase("explosioncreator") && (sender.hasPermission("explosioncreator.reload"))) {
			ChatColor red = ChatColor.RED;
				////////////////////////No Args////////////////////
				if (args.length < 1) {
					sender.sendMessage("[ExplosionCreator] " + red + "Not enough arguments!");
					if (sender instanceof Player)log.info(sender.getName() + " used /explosioncreator");
					return true;
				/////////////////Reload///////////////////////////		
				} else if (args[0].equalsIgnoreCase("reload") && (args.length == 1)){
					// Reloading before saving means the file rewritten is the one just read, with
					// defaults filled in.
					plugin.reloadConfig();
					plugin.saveConfig();
					sender.sendMessage("[ExplosionCreator] " + red + "Config Reloaded!");
					if (sender instanceof Player)log.info(sender.getName() + " used /explosioncreator reload");
					return true;
				/////////////////////Too Many Args/////////////////	
				} else if (args.length > 1){
					sender.sendMessage("[ExplosionCreator] " + red + "Too many arguments!");
					return true;
				/////////////////////Bad Command///////////////////	
				} else {
					sender.sendMessage("[ExplosionCreator] " + red + "Try " + ChatColor.WHITE + "/explosioncreator reload");
					if (sender instanceof Player)log.info(sender.getName() + " used /explosioncreator " + args[0]);
					return true;
				}
			}
		if ((!sender.hasPermission("explosioncreator.reload"))){
			sender.sendMessage("[ExplosionCreator] " + ChatColor.RED + "You don't have permission to use this.");
			return true;
		}
		// Reached only when the command name differs and the sender holds the permission.
		// Returning false lets Bukkit show the command's usage text.
		return false;

	}
}
