/*
 * Handles the /explosioncreator command for senders holding explosioncreator.reload. With exactly
 * one argument, "reload", it reloads config.yml from disk and refreshes the plugin's config field,
 * which the /tnt executor reads. Missing, extra or unknown arguments each get a red chat hint
 * instead.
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
		// Senders without the permission fall through to return false, as do commands with any
		// other name.
		if (cmd.getName().equalsIgnoreCase("explosioncreator") && sender.hasPermission("explosioncreator.reload")) {
			ChatColor red = ChatColor.RED;
			if (args.length < 1) {
				sender.sendMessage("[ExplosionCreator] " + red + "Not enough arguments!");
				if (sender instanceof Player) {
					log.info(sender.getName() + " used /explosioncreator");
				}
				return true;
			}
			else if (args[0].equalsIgnoreCase("reload") && args.length == 1) {
				plugin.reloadConfig();
				// Refreshing the shared field makes later /tnt calls see the reloaded limits, and
				// saveConfig then writes the current values back to the file.
				plugin.config = plugin.getConfig();
				plugin.saveConfig();
				sender.sendMessage("[ExplosionCreator] " + red + "Config Reloaded!");
				if (sender instanceof Player) {
					log.info(sender.getName() + " used /explosioncreator reload");
				}
				return true;
			}
			else if (args.length > 1) {
				sender.sendMessage("[ExplosionCreator] " + red + "Too many arguments!");
				return true;
			}
			sender.sendMessage("[ExplosionCreator] " + red + "Try " + ChatColor.WHITE + "/explosioncreator reload");
			if (sender instanceof Player) {
				log.info(sender.getName() + " used /explosioncreator " + args[0]);
			}
			return true;
		}
		return false;
	}
}
