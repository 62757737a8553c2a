/*
 * Handles /ft for players. A player who has the command permission and is not busy adding or
 * removing a shortcut gets a nine-slot menu with a list item and a settings item. The command then
 * makes sure that player has a per-player settings file.
 */
package de.AlriNex.FastType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FastTypeCommands implements CommandExecutor{

	private final FastType plugin;

	public FastTypeCommands(FastType plugin){
		this.plugin = plugin;
	}


	/**
	 * Changes the given stack in place and returns that same stack, so the return value may be
	 * ignored; the lore is replaced by desc.
	 */
	public static ItemStack setName(ItemStack is, String name, List<String> desc) {
		ItemMeta m = is.getItemMeta();
		m.setDisplayName(name);
		m.setLore(desc);
		is.setItemMeta(m);
		return is;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if(command.getName().equalsIgnoreCase("ft")){
			// Returning false for the console makes Bukkit show the command's usage text.
			if(!(sender instanceof Player)) return false;
			else {
				Player p = (Player)sender;
				if(Permissions.hasPermission(p, Permissions.USE_COMMAND)) {
					// A player who is a key in either edit-mode map of FastTypeEventHandler must
					// finish or cancel that edit before the menu opens.
					if(FastTypeEventHandler.addmode.containsKey(p) || FastTypeEventHandler.removemode.containsKey(p)) {
						p.sendMessage(FastType.getPrefix()+Messages.LEAVE_EDITMODE_FIRST.get());
						return true;
					}
					Inventory inv = Bukkit.createInventory(p, 9, Messages.INV_TITLE_MAIN.get());
					ItemStack settings = new ItemStack(Material.DIAMOND_PICKAXE);
					ItemStack list = new ItemStack(Material.PAPER);
					setName(settings,Messages.SETTINGS.get(),new ArrayList<String>());
					setName(list, Messages.LIST.get(), new ArrayList<String>());
					// Slot 2 holds the list item and slot 6 the settings item, with empty slots
					// around them in the nine-slot row.
					inv.setItem(2, list);
					inv.setItem(6, settings);
					p.openInventory(inv);
					// Writes the default type and filter only if the player has no file yet, so
					// the settings menu can read them afterwards.
					PlayerSettings.createDefaultPlayerConfig(p);
				} else {
					p.sendMessage(FastType.getPrefix()+Messages.NO_PERMISSION.get());
				}
			}
			return true;
		}
		return false;
	}
	
	
}
