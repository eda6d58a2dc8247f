/*
 * Turns a player's binding, stored in the main plugin's bind and bindRadius maps keyed by player
 * name, into explosions. An air click with the bound item in hand explodes the block the player is
 * looking at. For bound id 261 a right-click is skipped, and each arrow that player shoots
 * explodes where it lands instead.
 */
package me.syneVia.ExplosionCreator;

import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ExplosionCreatorListener implements Listener {
	private ExplosionCreatorMain plugin;
	
	public ExplosionCreatorListener(ExplosionCreatorMain instance) {
       plugin = instance;
   }
	Logger log = Logger.getLogger("Minecraft");
	
	@EventHandler
	public void onPlayerClick(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		// Because && binds tighter than ||, this returns unless the player has a binding, the
		// click is a left or right air click, and the held item's type id equals the bound id.
		if (!plugin.bind.containsKey(player.getName()) ||
				e.getAction() !=  Action.LEFT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_AIR ||
				player.getItemInHand().getTypeId() != plugin.bind.get(player.getName())) {
			return;
		}
		// a bow bound by right-click is handled when its arrow hits
		if (e.getAction() ==  Action.RIGHT_CLICK_AIR && plugin.bind.containsKey(player.getName()) && plugin.bind.get(player.getName()) == 261) {
			return;
		}
		 World world = player.getWorld();
		 // Searches up to 300 blocks along the line of sight, with no set of transparent
		 // materials.
		 Block block = player.getTargetBlock(null, 300);
		 Location loc = block.getLocation();
		world.createExplosion(loc, plugin.bindRadius.get(player.getName()));
	}
	
	@EventHandler
	public void onPlayerShoot(ProjectileHitEvent e) {
		if ((e.getEntity() instanceof Arrow) && e.getEntity().getShooter() instanceof Player) {
			Player player = (Player)e.getEntity().getShooter();
			if (plugin.bind.containsKey(player.getName()) && plugin.bind.get(player.getName()) == 261) {
				World world = e.getEntity().getWorld();
				world.createExplosion(e.getEntity().getLocation(), plugin.bindRadius.get(player.getName()));
			}
		}
	}
}
