/*
 * Plugin entry point. On enable it fills in default explosion limits, saves config.yml and
 * attaches both command executors, which can then read that config through this plugin. On disable
 * it only logs a farewell using the name and version from the plugin description.
 */
package me.syneVia.ExplosionCreator;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ExplosionCreatorMain extends JavaPlugin {
	Logger log = Logger.getLogger("Minecraft");
	/**
	 * Built during plugin construction, before onEnable, so they only keep this reference. Config
	 * is read later, when a command runs.
	 */
	private ExplosionCreatorTNTCommand ectc = new ExplosionCreatorTNTCommand(this);
	private ExplosionCreatorCommand ecc = new ExplosionCreatorCommand(this);
	@Override
	public void onDisable() {
		PluginDescriptionFile pdf = this.getDescription();
		log.info("[" + pdf.getName() + "] Thank you for using ExplosionCreator version " + pdf.getVersion() +"!");
		log.info("[" + pdf.getName() + "] PLEASE report issues to demo_Author / demoAuthor / dem0_Author !");
	}
	@Override
	public void onEnable() {
		FileConfiguration config = getConfig();
		config.options().header("Help with the config can be found at http://dev.bukkit.org/server-mods/explosioncreator/");	
	    config.addDefault("Explosions.Maximum Radius", 15);
	    config.addDefault("Explosions.Minimum Radius", 0);
	    config.addDefault("Explosions.Maximum Random Radius", 15);
	    config.addDefault("Explosions.Minimum Random Radius", 1);
	    // Any keys missing from the loaded config are copied in, so saveConfig creates or
	    // completes the file without overwriting values already set.
	    config.options().copyDefaults(true);
	    saveConfig();
		getCommand("explosioncreator").setExecutor(ecc);
		getCommand("tnt").setExecutor(ectc);
		PluginDescriptionFile pdf = this.getDescription();
		log.info("[" + pdf.getName() + "] Config File Loaded!");
		log.info("[" + pdf.getName() + "] Please contact demo_Author if there is an issue!");
	}
}
