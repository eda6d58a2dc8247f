// Stand-in for the server API (Bukkit), which no registry here serves: only what the parts call.
package org.bukkit.event;

public interface Listener {
}
