// Stand-in for Bukkit's API (not its code): a player's left click on a slot of his open menu.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	public enum InventoryAction {
		PICKUP_ALL
	}

	public enum ClickType {
		LEFT
	}

	private final Player whoClicked;
	private final Inventory inventory;
	private final int slot;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slot = slot;
	}

	public InventoryAction getAction() {
		return InventoryAction.PICKUP_ALL;
	}

	public ClickType getClick() {
		return ClickType.LEFT;
	}

	public ItemStack getCurrentItem() {
		return inventory.getItem(slot);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	/**
	 * Items never move in the stand-in's menus, so there is nothing to hold back.
	 */
	public void setCancelled(boolean cancel) {
	}
}
