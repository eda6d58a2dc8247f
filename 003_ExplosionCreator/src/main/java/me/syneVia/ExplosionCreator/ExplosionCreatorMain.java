/*
 * Plugin entry point that owns the shared state and wires the other pieces together. Its fields
 * build both command executors and the listener, each given this instance. The public bind and
 * bindRadius maps, keyed by player name, hold each player's bound item type id and radius; the
 * /tnt command writes them and the listener reads them. onEnable writes the default radius limits
 * into the config before registering the executors and listener, so the range checks in the
 * commands find values. commandHelp and bindMessage build replies that the /tnt command sends.
 */
package me.syneVia.ExplosionCreator;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ExplosionCreatorMain extends JavaPlugin {
	Logger log = Logger.getLogger("Minecraft");
	private ExplosionCreatorTNTCommand ectc = new ExplosionCreatorTNTCommand(this);
	private ExplosionCreatorCommand ecc = new ExplosionCreatorCommand(this);
	private ExplosionCreatorListener listener = new ExplosionCreatorListener(this);
	
	/**
	 * bind and bindRadius are kept in step: entries are added and removed together, and the
	 * listener reads bindRadius only after finding the key in bind.
	 */
	public HashMap<String, Integer> bind = new HashMap<String, Integer>();
	public HashMap<String, Integer> bindRadius = new HashMap<String, Integer>();
	
	public String prefix = "[ExplosionCreator] " + ChatColor.RED;

	public void onDisable() {
		PluginDescriptionFile pdf = this.getDescription();
		log.info("[" + pdf.getName() + "] Thank you for using ExplosionCreator version " + pdf.getVersion() + "!");
		log.info("[" + pdf.getName() + "] PLEASE report issues to plugin_Author / pluginAuthor / plugin_Auth0r !");
	}
	public void onEnable() {
		FileConfiguration config = getConfig();
	    config.options().header("Help with the config can be found at http://docs.example/explosioncreator");
	    
	    //INTEGER DEFAULT AREA
	    config.addDefault("Explosions.Maximum Radius", 15);
	    config.addDefault("Explosions.Minimum Radius", 0);
	    config.addDefault("Explosions.Maximum Random Radius", 15);
	    config.addDefault("Explosions.Minimum Random Radius", 1);
	    config.addDefault("Explosions.Maximum Bind Radius", 15);
	    config.addDefault("Explosions.Minimum Bind Radius", 0);
	    // copyDefaults(true) copies any of these six keys missing from the file into the config,
	    // and saveConfig then writes them out, so an existing file keeps its own values.
	    config.options().copyDefaults(true);
	    saveConfig();
	    
	    // The command names passed here must match those the plugin declares, since getCommand
	    // looks them up by name.
	    getCommand("explosioncreator").setExecutor(ecc);
	    getCommand("tnt").setExecutor(ectc);
	    getServer().getPluginManager().registerEvents(this.listener, this);
	}
	
	public void commandHelp(Player player) {
    	ChatColor red = ChatColor.RED;
    	ChatColor white = ChatColor.WHITE;
		player.sendMessage("------------[ ExplosionCreator " + red + "Help Menu" + white + " ]---------------");
		player.sendMessage("/tnt help " + red + "- Brings up this Help Menu");
		player.sendMessage("/tnt random <maxradius> " + red + "-Random size explosion under max size.");
		player.sendMessage("/tnt bind <radius> " + red + "- Binds an explosion size to a tool.");
		player.sendMessage("/tnt bind " + red + "- Removes explosion binding from a tool.");
		player.sendMessage("/tnt <radius> " + red + "- Creates an explosion where you are.");
		player.sendMessage("/explosioncreator reload" + red + " OR " + white + "/exc reload");
		player.sendMessage(red + "- Reloads the config file (config.yml).");
	}
	
	public void bindMessage(Player player, ChatColor red, ChatColor white) {
		// Turns the held material's constant name into title case for the reply, e.g.
		// DIAMOND_PICKAXE becomes Diamond Pickaxe. Names of one to three words each get their own
		// branch; a longer name sends nothing.
		String handItem = player.getItemInHand().getType().toString();
		handItem = handItem.replace("_", " ");
		String words[] = handItem.split(" ");
		if (words.length == 1) {
			String word1 = words[0];
			word1 = word1.substring(0,1).toUpperCase() + word1.substring(1).toLowerCase();
			player.sendMessage(prefix + "You are now binded to " + white + word1 + red + "!");
			return;
		}
		if (words.length == 2) {
			String word1 = words[0];
			word1 = word1.substring(0,1).toUpperCase() + word1.substring(1).toLowerCase();
			String word2 = words[1];
			word2 = word2.substring(0,1).toUpperCase() + word2.substring(1).toLowerCase();
			player.sendMessage(prefix + "You are now binded to " + white + word1 + " " + word2 + red + "!");
			return;
		}
		if (words.length == 3) {
			String word1 = words[0];
			word1 = word1.substring(0,1).toUpperCase() + word1.substring(1).toLowerCase();
			String word2 = words[1];
			word2 = word2.substring(0,1).toUpperCase() + word2.substring(1).toLowerCase();
			String word3 = words[2];
			word3 = word3.substring(0,1).toUpperCase() + word3.substring(1).toLowerCase();
			player.sendMessage(prefix + "You are now binded to " + white + word1 + " " + word2 + " " + word3 + red + "!");
			return;
		}
	}
}
