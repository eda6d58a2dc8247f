// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends CommandSender {
	World getWorld();

	Location getLocation();

	String getDisplayName();

	ItemStack getItemInHand();

	Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
