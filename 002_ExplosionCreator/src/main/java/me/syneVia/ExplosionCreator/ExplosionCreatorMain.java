/*
 * Registers a single shared executor for /tnt on enable and logs the plugin's version from its
 * description on disable.
 */
package me.syneVia.ExplosionCreator;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ExplosionCreatorMain extends JavaPlugin{
	
	Logger log = Logger.getLogger("Minecraft");
	
	ExplosionCreatorCommand ecc = new ExplosionCreatorCommand();
	
	public void onDisable() {
		PluginDescriptionFile pdfile = this.getDescription();
		log.info("[ExplosionCreator] Thanks for using ExplosionCreator version " + pdfile.getVersion() + "!");
	}
	
	public void onEnable() {
		log.info("[ExplosionCreator] Please contact sample_admin if there is an issue!");
		// getCommand returns null unless tnt is declared in the plugin description.
		getCommand("tnt").setExecutor(ecc);
	}
}
