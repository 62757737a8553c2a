/*
 * Stores shortcuts as list entries of the form "short===text" under the key "shortcuts". Personal
 * shortcuts go in the player's own YAML file and global ones in the plugin's main config. Short
 * forms are lower-cased before they are stored or looked up, so matching ignores case, while the
 * texts keep their case. Each lookup rebuilds a map from the raw list, and getShortcut prefers the
 * player's own entry over a global one.
 */
package de.AlriNex.FastType;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

public class ShortcutManager {


	/**
	 * split treats this as a regular expression; "===" contains no special characters, so it
	 * matches literally.
	 */
	public static String separator = "===";

	public static HashMap<String, String> getShortcuts(Player p) {
		HashMap<String, String> shortcuts = new HashMap<String, String>();
		for(String s: PlayerConfigManager.getConfig(p).getStringList("shortcuts")) {
			if(s.contains(separator)) {
				// Example: "brb===be right back" gives the key "brb" and the value "be right
				// back"; for "a===b===c" only "b" is kept as the value.
				String[] split = s.split(separator);
				// If a short form occurs twice in the list, the later entry overwrites the earlier
				// one in the map.
				shortcuts.put(split[0], split[1]);
			}
		}
		return shortcuts;
	}

	public static void addPlayerShortcut(Player p, String shortcut, String msg) {
		shortcut = shortcut.toLowerCase();
		List<String> rawshortcuts = PlayerConfigManager.getConfig(p).getStringList("shortcuts");
		// Appends without checking for an existing key, so callers check with existShortcut first.
		rawshortcuts.add(shortcut+separator+msg);
		PlayerConfigManager.getConfig(p).set("shortcuts", rawshortcuts);
		PlayerConfigManager.saveConfig(p);
	}

	public static void removeShortcut(Player p, String shortcut) {
		shortcut = shortcut.toLowerCase();
		List<String> rawshortcuts = PlayerConfigManager.getConfig(p).getStringList("shortcuts");
		// Rebuilds the exact stored string from the current mapping; List.remove drops the first
		// entry equal to it, and nothing changes if no entry matches.
		rawshortcuts.remove(shortcut+separator+getShortcuts(p).get(shortcut));
		PlayerConfigManager.getConfig(p).set("shortcuts", rawshortcuts);
		PlayerConfigManager.saveConfig(p);
	}

	public static HashMap<String, String> getGlobalShortcuts() {
		HashMap<String, String> shortcuts = new HashMap<String, String>();
		for(String s: FastType.getInstance().getConfig().getStringList("shortcuts")) {
			if(s.contains(separator)) {
				String[] split = s.split(separator);
				shortcuts.put(split[0], split[1]);
			}
		}
		return shortcuts;
	}

	public static void addGlobalShortcut(String shortcut, String msg) {
		shortcut = shortcut.toLowerCase();
		// getStringList returns a list built from the config, so the changed list must be set back
		// before saving.
		List<String> rawshortcuts = FastType.getInstance().getConfig().getStringList("shortcuts");
		rawshortcuts.add(shortcut+separator+msg);
		FastType.getInstance().getConfig().set("shortcuts", rawshortcuts);
		FastType.getInstance().saveConfig();
	}

	public static void removeGlobalShortcut(String shortcut) {
		shortcut = shortcut.toLowerCase();
		List<String> rawshortcuts = FastType.getInstance().getConfig().getStringList("shortcuts");
		rawshortcuts.remove(shortcut+separator+getGlobalShortcuts().get(shortcut));
		FastType.getInstance().getConfig().set("shortcuts", rawshortcuts);
		FastType.getInstance().saveConfig();
	}

	public static boolean existPlayerShortcut(Player p, String shortcut) {
		shortcut = shortcut.toLowerCase();
		if(getShortcuts(p).containsKey(shortcut.toLowerCase())) {
			return true;
		}
		return false;
	}

	public static boolean existGlobalShortcut(String shortcut) {
		shortcut = shortcut.toLowerCase();
		if(getGlobalShortcuts().containsKey(shortcut.toLowerCase())) {
			return true;
		}
		return false;
	}

	public static boolean existShortcut(Player p, String shortcut) {
		shortcut = shortcut.toLowerCase();
		if (existPlayerShortcut(p, shortcut)) return true;
		if (existGlobalShortcut(shortcut)) return true;
		return false;
	}

	public static String getPlayerShortcut(Player p, String shortcut) {
		shortcut = shortcut.toLowerCase();
		if (existPlayerShortcut(p, shortcut)) {
			return getShortcuts(p).get(shortcut);
		} else {
			return null;
		}
	}

	public static String getGlobalShortcut(String shortcut) {
		shortcut = shortcut.toLowerCase();
		if (existGlobalShortcut(shortcut)) {
			return getGlobalShortcuts().get(shortcut);
		} else {
			return null;
		}
	}

	/**
	 * Does not lower-case itself, because each method it calls does.
	 */
	public static String getShortcut(Player p, String shortcut) {
		if (existPlayerShortcut(p, shortcut)) {
			return getPlayerShortcut(p, shortcut);
		} else if (existGlobalShortcut(shortcut)) {
			return getGlobalShortcut(shortcut);
		} else {
			return null;
		}
	}

	/**
	 * FTFilter.BOTH matches neither branch, so nothing is stored for it.
	 */
	public static void addShortcut(Player p, String shortcut, String value, FTFilter ftf) {
		if(ftf.equals(FTFilter.PLAYER)) {
			addPlayerShortcut(p, shortcut, value);
		}
		if(ftf.equals(FTFilter.SERVER)) {
			addGlobalShortcut(shortcut, value);
		}
	}


}
