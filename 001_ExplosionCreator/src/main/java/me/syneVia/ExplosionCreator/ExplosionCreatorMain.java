/*
 * Plugin entry point. On enable it writes a header and four radius defaults into config.yml and
 * saves them. It then registers the two command executors, both built with this instance so they
 * can read the shared config field.
 */
package me.syneVia.ExplosionCreator;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ExplosionCreatorMain extends JavaPlugin {

	Logger log = Logger.getLogger("Minecraft");
	private ExplosionCreatorTNTCommand ectc = new ExplosionCreatorTNTCommand(this);
	private ExplosionCreatorCommand ecc = new ExplosionCreatorCommand(this);
	/**
	 * Shared with both executors; it is assigned in onEnable and reassigned by the reload command,
	 * so it is null before onEnable runs.
	 */
	FileConfiguration config;
	
	public void onDisable() {
		PluginDescriptionFile pdfile=this.getDescription();
		log.info("[ExplosionCreator] Thanks for using ExplosionCreator version " + pdfile.getVersion() + "!");
	}
	
	public void onEnable() {
		// Setting up the config file
		config = this.getConfig();
		config.options().header("The first 2 options are the max. and min. for /tnt <radius>\n"
				+ "The last 2 options are the max. and min. for /tnt random <radius>\n"
				+ "NOTE: The last 2 also affect the max. and min. randomized outcome.");
		config.addDefault("Explosions.Maximum Radius", 15);
		config.addDefault("Explosions.Minimum Radius", 0);
		config.addDefault("Explosions.Maximum Random Radius", 15);
		config.addDefault("Explosions.Minimum Random Radius", 1);
		// Copying defaults makes saveConfig write any missing keys, so a fresh or partial
		// config.yml gains all four radius entries.
		config.options().copyDefaults(true);
		saveConfig();
		
		// Registering command executors
		getCommand("explosioncreator").setExecutor(ecc);
		getCommand("tnt").setExecutor(ectc);
		log.info("[ExplosionCreator] Please contact ExampleDev if there is an issue!");
	}
}
