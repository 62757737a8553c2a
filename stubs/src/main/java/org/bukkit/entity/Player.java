// Stand-in for Bukkit's API (not its code): an online player of the stand-in server, who sees what is sent to him on the console.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

	private final String name;
	private final UUID uuid;
	private final PrintStream out;
	private boolean op;
	private Inventory openInventory;

	public Player(String name, UUID uuid, PrintStream out) {
		this.name = name;
		this.uuid = uuid;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	/**
	 * Follows the default that plugin.yml gives the node; an undeclared node needs op.
	 */
	public boolean hasPermission(String node) {
		String value = Bukkit.getServer().permissions.get(node);
		if(value == null || value.equals("op")) {
			return op;
		}
		if(value.equals("not op")) {
			return !op;
		}
		return value.equals("true");
	}

	@Override
	public void sendMessage(String message) {
		out.println("[to "+name+"] "+message);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		out.println("[menu "+name+"] "+inventory.getTitle());
		for(int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if(item != null) {
				out.println("  "+slot+" "+item.getType()+":"+item.getDurability()+" "+item.getItemMeta().getDisplayName()+" "+item.getItemMeta().getLore());
			}
		}
	}

	public void closeInventory() {
		if(openInventory != null) {
			out.println("[menu "+name+" closed]");
			openInventory = null;
		}
	}
}
