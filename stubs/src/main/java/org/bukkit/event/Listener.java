// Stand-in for Bukkit's API (not its code).
package org.bukkit.event;

public interface Listener {
}
