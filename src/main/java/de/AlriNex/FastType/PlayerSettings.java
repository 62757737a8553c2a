/*
 * Reads and writes a player's type and filter in that player's YAML file, saving right after each
 * change. Values are stored as enum names and read back with valueOf after upper-casing, so a
 * stored value must match an FTType or FTFilter name.
 */
package de.AlriNex.FastType;

import org.bukkit.entity.Player;

public class PlayerSettings {
	
	public static FTType getFTType(Player p) {
		return FTType.valueOf(PlayerConfigManager.getConfig(p).getString("type").toUpperCase());
	}
	
	public static void setFTType(Player p, FTType ftt) {
		PlayerConfigManager.getConfig(p).set("type", ftt.toString());
		PlayerConfigManager.saveConfig(p);
	}
	
	public static FTFilter getFTFilter(Player p) {
		return FTFilter.valueOf(PlayerConfigManager.getConfig(p).getString("filter").toUpperCase());
	}
	
	public static void setFTFilter(Player p, FTFilter ftf) {
		PlayerConfigManager.getConfig(p).set("filter", ftf.toString());
		PlayerConfigManager.saveConfig(p);
	}
	
	/**
	 * Runs only when the player's file is absent, taking the defaults from config.default_type and
	 * config.default_filter; passing them through valueOf rejects names that are not enum
	 * constants.
	 */
	public static void createDefaultPlayerConfig(Player p) {
		if(!PlayerConfigManager.hasConfig(p)) {
			PlayerConfigManager.createConfigIfNotExist(PlayerUUID.getUUID(p.getName())+".yml");
			PlayerConfigManager.getConfig(p).set("type", FTType.valueOf(FastType.getInstance().getConfig().getString("config.default_type").toUpperCase()).toString());
			// This save is needed because the next getConfig(p) reloads from disk and would
			// otherwise lose the type just set.
			PlayerConfigManager.saveConfig(p);
			PlayerConfigManager.getConfig(p).set("filter", FTFilter.valueOf(FastType.getInstance().getConfig().getString("config.default_filter").toUpperCase()).toString());
			PlayerConfigManager.saveConfig(p);
		}
	}

}
