/*
 * Selects which shortcut lists auto-complete uses: server-wide, the player's own, or both.
 */
package de.AlriNex.FastType;

public enum FTFilter {

	SERVER,
	PLAYER,
	BOTH;
	
}
