// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;

public class ProjectileHitEvent {
	private final Projectile entity;

	public ProjectileHitEvent(Projectile entity) {
		this.entity = entity;
	}

	public Projectile getEntity() {
		return entity;
	}
}
