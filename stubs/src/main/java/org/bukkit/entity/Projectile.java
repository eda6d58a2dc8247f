// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Projectile {
	Object getShooter();

	World getWorld();

	Location getLocation();
}
