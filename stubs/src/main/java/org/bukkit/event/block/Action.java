// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR
}
