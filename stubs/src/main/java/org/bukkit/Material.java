// Stand-in for Bukkit's API (not its code): the item types FastType uses, with their numeric ids.
package org.bukkit;

public enum Material {

	PISTON_STICKY_BASE(29),
	WOOL(35),
	FIRE(51),
	WORKBENCH(58),
	DIAMOND_PICKAXE(278),
	PAPER(339),
	BOOK(340),
	SLIME_BALL(341),
	BOOK_AND_QUILL(386),
	SKULL_ITEM(397),
	NAME_TAG(421);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for(Material material : values()) {
			if(material.id == id) {
				return material;
			}
		}
		return null;
	}
}
