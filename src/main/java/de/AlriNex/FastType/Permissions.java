/*
 * Lists the permission nodes the plugin checks; hasPermission passes the lower-cased node to
 * Bukkit's permission check for the player.
 */
package de.AlriNex.FastType;

import org.bukkit.entity.Player;

public enum Permissions {

	EDIT_GLOBAL_LIST("ft.edit.globallist"),
	EDIT_SETTINGS("ft.edit.settings"),
	OPEN_LIST("ft.openlist"),
	USE_COMMAND("ft.command");
	
	
	String perm;
	
	Permissions(String perm){
		this.perm = perm;
	}
	
	public String get() {
		return perm.toLowerCase();
	}
	
	public static boolean hasPermission(Player p, Permissions perm) {
        if (p.hasPermission(perm.get())) {
            return true;
        }
        return false;
    }
}
