// Stand-in for Bukkit's API (not its code).
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	File getDataFolder();
}
