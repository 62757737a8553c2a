/*
 * Drives a chat shortcut feature from three Bukkit events. Tab completion offers a shortcut's
 * expansion for the last typed token, chat replaces shortcut words in sent messages, and inventory
 * clicks walk the player through a chain of nine-slot menus that are recognised by their titles.
 * Which shortcuts apply depends on the type (tab, auto or both) and filter (server, player or
 * both) stored in PlayerSettings, and players without a config get only global shortcuts. The edit
 * menus put a player into the static addmode or removemode maps, after which the chat handler
 * cancels that player's next messages and reads them as dialog input.
 */
package de.AlriNex.FastType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class FastTypeEventHandler implements Listener{

	private final FastType plugin;

	/**
	 * Registers itself with the plugin manager, so constructing an instance is all that is needed
	 * to receive the events; a second instance would also receive every event.
	 */
	public FastTypeEventHandler(FastType plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * A player in this map is in the two-step "add shortcut" chat dialog, and the value says which
	 * list (SERVER or PLAYER) the new shortcut goes to. Entries are put by the edit menus below
	 * and removed when the dialog finishes or on "cancel;". Chat arrives on its own thread while
	 * the menus run on the main thread, so these maps are concurrent.
	 */
	public static Map<Player, FTFilter> addmode = new ConcurrentHashMap<Player, FTFilter>();
	/**
	 * Players waiting to type the name of a shortcut to delete, mapped to the list it is deleted
	 * from. The entry stays until a name that exists is given or the player types cancel;.
	 */
	public static Map<Player, FTFilter> removemode = new ConcurrentHashMap<Player, FTFilter>();
	/**
	 * Lowercased key typed in the first add step, kept until the next message supplies the
	 * expansion. Whether an entry is present is what tells the chat handler which add step the
	 * player is on.
	 */
	public static Map<Player, String> values = new ConcurrentHashMap<Player, String>();
	
	/**
	 * Adds at most one completion, the expansion of the last token, taken from the list the
	 * player's filter selects; the token is passed to ShortcutManager exactly as typed.
	 */
	@EventHandler
	public void onPlayerTabComplete(PlayerChatTabCompleteEvent e){
		if(e.getChatMessage() == null)
			return;
		if(e.getPlayer() == null)
			return;
		Player p = e.getPlayer();
		// Without a saved config the player gets global completions whatever their type, matching
		// the chat handler's default path.
		if(!PlayerConfigManager.hasConfig(p)){
			if(ShortcutManager.existGlobalShortcut(e.getLastToken())){
				e.getTabCompletions().add(ShortcutManager.getGlobalShortcut(e.getLastToken()));
			}
			return;
		}
		FTType ftt = PlayerSettings.getFTType(p);
		//don't waste time if config only type = Autocomplete
		if(!(ftt.equals(FTType.TABCOMPLETE) || ftt.equals(FTType.AUTOTABCOMPLETE))){
			return;
		}
		// BOTH uses ShortcutManager's combined lookup and PLAYER only the player's own list; every
		// other filter value falls through to the global list.
		if(PlayerSettings.getFTFilter(p).equals(FTFilter.BOTH)){
			if(ShortcutManager.existShortcut(p, e.getLastToken())){
				e.getTabCompletions().add(ShortcutManager.getShortcut(p, e.getLastToken()));
			}
		}else if(PlayerSettings.getFTFilter(p).equals(FTFilter.PLAYER)){
			if(ShortcutManager.existPlayerShortcut(p, e.getLastToken())){
				e.getTabCompletions().add(ShortcutManager.getPlayerShortcut(p, e.getLastToken()));
			}
		}else{
			if(ShortcutManager.existGlobalShortcut(e.getLastToken())){
				e.getTabCompletions().add(ShortcutManager.getGlobalShortcut(e.getLastToken()));
			}
		}
	}
	
	/**
	 * Works in a fixed order: the add dialog, then the remove dialog, then shortcut expansion.
	 * Dialog messages are cancelled so they never appear in chat.
	 */
	@EventHandler
	public void onPlayerChatAsync(AsyncPlayerChatEvent e){
		if(e.getPlayer() == null)
			return;
		if(e.getMessage() == null)
			return;
		Player p = e.getPlayer();
		
		if(addmode.containsKey(p)){
			e.setCancelled(true);
			// cancel; is matched case-insensitively and clears every dialog entry for the player,
			// so their next message is ordinary chat again.
			if(e.getMessage().equalsIgnoreCase("cancel;")){
				p.sendMessage(FastType.getPrefix() + Messages.CANCELED.get());
				if(addmode.containsKey(p)){
					addmode.remove(p);
				}
				if(removemode.containsKey(p)){
					removemode.remove(p);
				}
				values.remove(p);
				return;
			}
			// No stored key means this is the first step, and the message itself is the key. A
			// rejected key (one containing a space, or one that already exists in the target list)
			// returns without storing anything, so the player stays in step one and can just type
			// another.
			if(!values.containsKey(p)){
				if(e.getMessage().contains(" ")){
					p.sendMessage(FastType.getPrefix() + Messages.SPACES_NOT_ALLOWED.get());
					return;
				}
				if(addmode.get(p).equals(FTFilter.SERVER)){
					if(ShortcutManager.existGlobalShortcut(e.getMessage())){
						p.sendMessage(FastType.getPrefix() + Messages.ALREADY_EXIST.get());
						return;
					}
				}
				if(addmode.get(p).equals(FTFilter.PLAYER)){
					if(ShortcutManager.existPlayerShortcut(p, e.getMessage())){
						p.sendMessage(FastType.getPrefix() + Messages.ALREADY_EXIST.get());
						return;
					}
				}
				// The key is stored lowercased, the same form the remove dialog uses for its
				// lookups.
				values.put(p, e.getMessage().toLowerCase());
				p.sendMessage(FastType.getPrefix() + Messages.ADD_LONG.get());
				return;
			}else{
				// Second step: the whole message, spaces included, becomes the expansion for the
				// stored key, and both map entries are dropped to end the dialog.
				p.sendMessage(FastType.getPrefix() + Messages.ADDED_SUCCESSFULLY.get());
				if(addmode.get(p).equals(FTFilter.SERVER)){
					ShortcutManager.addGlobalShortcut(values.get(p), e.getMessage());
				}
				if(addmode.get(p).equals(FTFilter.PLAYER)){
					ShortcutManager.addPlayerShortcut(p, values.get(p), e.getMessage());
				}
				values.remove(p);
				addmode.remove(p);
			}
		}
		
		if(removemode.containsKey(p)){
			e.setCancelled(true);
			if(e.getMessage().equalsIgnoreCase("cancel;")){
				p.sendMessage(FastType.getPrefix() + Messages.CANCELED.get());
				if(addmode.containsKey(p)){
					addmode.remove(p);
				}
				if(removemode.containsKey(p)){
					removemode.remove(p);
				}
				return;
			}
			// Remove dialog: the typed name is lowercased before the lookup. On a miss the entry
			// is kept, so the player is asked again until a valid name or cancel; arrives. Any
			// filter other than SERVER removes from the player's own list.
			if(removemode.get(p).equals(FTFilter.SERVER)){
				if(ShortcutManager.existGlobalShortcut(e.getMessage().toLowerCase())){
					//remove
					p.sendMessage(FastType.getPrefix() + Messages.REMOVED_SUCCESSFULLY.get());
					ShortcutManager.removeGlobalShortcut(e.getMessage().toLowerCase());
					removemode.remove(p);
				}else{
					p.sendMessage(FastType.getPrefix() + Messages.DOESNT_EXIST.get());
				}
			}else{
				if(ShortcutManager.existPlayerShortcut(p, e.getMessage().toLowerCase())){
					ShortcutManager.removeShortcut(p, e.getMessage().toLowerCase());
					p.sendMessage(FastType.getPrefix() + Messages.REMOVED_SUCCESSFULLY.get());
					removemode.remove(p);
				}else{
					p.sendMessage(FastType.getPrefix() + Messages.DOESNT_EXIST.get());
				}
			}
			// Returns whether or not the removal succeeded, so a remove attempt is never expanded
			// as a shortcut.
			return;
		}
		
		if(!PlayerConfigManager.hasConfig(p)){
			//player has not selected a type yet, only global shortcuts are replaced
			if(e.getMessage().contains(" ")){
				String message = "";
				for(String str : e.getMessage().split(" ")){
					if(ShortcutManager.existGlobalShortcut(str)){
						str = ShortcutManager.getGlobalShortcut(str);
					}
					message += str + " ";
				}
				if(message.length() > 120){
					message = message.substring(0, 120);
				}
				e.setMessage(message);
				return;
			}
			// A single-word message is replaced only when the whole message is a key; this path
			// applies no length cap.
			if(ShortcutManager.existGlobalShortcut(e.getMessage())){
				e.setMessage(ShortcutManager.getGlobalShortcut(e.getMessage()));//check for shortcuts
			}
			return;
		}
		FTType ftt = PlayerSettings.getFTType(p);
		//don't waste time if config only type = tabcomplete
		if(!(ftt.equals(FTType.AUTOCOMPLETE) || ftt.equals(FTType.AUTOTABCOMPLETE))){
			return;
		}
		// Same split, replace and rejoin as the default path. BOTH uses the combined lookup,
		// PLAYER the player's own list, and the final branch covers the remaining filter values
		// with the global list.
		if(PlayerSettings.getFTFilter(p).equals(FTFilter.BOTH)){
			if(e.getMessage().contains(" ")){
				String message = "";
				for(String str : e.getMessage().split(" ")){
					if(ShortcutManager.existShortcut(p, str)){
						str = ShortcutManager.getShortcut(p, str);
					}
					message += str + " ";
				}
				// The cap cuts from the end, so a long expansion can lose its tail or push later
				// words out of the message.
				if(message.length() > 120){
					message = message.substring(0, 120);
				}
				e.setMessage(message);
				return;
			}
			if(ShortcutManager.existShortcut(p, e.getMessage())){
				e.setMessage(ShortcutManager.getShortcut(p, e.getMessage()));//check for shortcuts
				return;
			}
		}else if(PlayerSettings.getFTFilter(p).equals(FTFilter.PLAYER)){
			if(e.getMessage().contains(" ")){
				String message = "";
				for(String str : e.getMessage().split(" ")){
					if(ShortcutManager.existPlayerShortcut(p, str)){
						str = ShortcutManager.getPlayerShortcut(p, str);
					}
					message += str + " ";
				}
				if(message.length() > 120){
					message = message.substring(0, 120);
				}
				e.setMessage(message);
				return;
			}
			if(ShortcutManager.existPlayerShortcut(p, e.getMessage())){
				e.setMessage(ShortcutManager.getPlayerShortcut(p, e.getMessage()));//check for shortcuts
				return;
			}
		}else{
			// Remaining filter values expand from the global list only, the same as a player with
			// no config.
			if(e.getMessage().contains(" ")){
				String message = "";
				for(String str : e.getMessage().split(" ")){
					if(ShortcutManager.existGlobalShortcut(str)){
						str = ShortcutManager.getGlobalShortcut(str);
					}
					message += str + " ";
				}
				if(message.length() > 120){
					message = message.substring(0, 120);
				}
				e.setMessage(message);
				return;
			}
			if(ShortcutManager.existGlobalShortcut(e.getMessage())){
				e.setMessage(ShortcutManager.getGlobalShortcut(e.getMessage()));//check for shortcuts
				return;
			}
		}
	}
	
	/**
	 * Marks a menu item as the current choice by appending the SELECTED line to a copy of its
	 * lore, then writing it back through FastTypeCommands.setName with the unchanged display name.
	 * Any exception while reading the existing lore is ignored, and in that case the item ends up
	 * with only the SELECTED line.
	 */
	public void setSelected(ItemStack is){
		List<String> lore = new ArrayList<String>();
		try{
			if(!is.getItemMeta().getLore().isEmpty()){
				for(String s : is.getItemMeta().getLore()){
					lore.add(s);
				}
			}
		}catch(Exception e){
			//empty lore, doesnt matter, ignore it!
		}
		lore.add(Messages.SELECTED.get());
		FastTypeCommands.setName(is, is.getItemMeta().getDisplayName(), lore);
	}
	
	/**
	 * Each menu is recognised only by its title, and every click in a matching menu is cancelled
	 * so the displayed items can't be taken. Clicks with no current item and clicks by non-players
	 * are ignored before any title is compared.
	 */
	@EventHandler
	public void onPlayerClickInventory(InventoryClickEvent e){
		if(e.getAction() == null)
			return;
		if(e.getClick() == null)
			return;
		if(e.getCurrentItem() == null)
			return;
		if(e.getInventory() == null)
			return;
		if(e.getWhoClicked() == null)
			return;
		if(!(e.getWhoClicked() instanceof Player)){
			return;
		}
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getTitle().equals(Messages.INV_TITLE_MAIN.get())){
			e.setCancelled(true);
			// Main menu: the pickaxe opens the settings menu and the paper opens the list menu,
			// each behind its own permission.
			if(e.getCurrentItem().getType().equals(Material.DIAMOND_PICKAXE)){
				if(Permissions.hasPermission(p, Permissions.EDIT_SETTINGS)){
					Inventory inv = Bukkit.createInventory(p, 9, Messages.INV_TITLE_SETTINGS.get());
					ItemStack type = new ItemStack(Material.PISTON_STICKY_BASE);
					ItemStack filter = new ItemStack(Material.BOOK);
					FastTypeCommands.setName(type, Messages.SETTINGS_TYPE.get(), new ArrayList<String>(Arrays.asList(new String[]{Messages.SETTINGS_TYPE_LORE.get()})));
					FastTypeCommands.setName(filter, Messages.SETTINGS_FILTER.get(), new ArrayList<String>(Arrays.asList(new String[]{Messages.SETTINGS_FILTER_LORE.get()})));
					inv.setItem(2, type);
					inv.setItem(6, filter);
					p.openInventory(inv);
				}else{
					p.closeInventory();
					p.sendMessage(FastType.getPrefix() + Messages.NO_PERMISSION.get());
				}
			}
			if(e.getCurrentItem().getType().equals(Material.PAPER)){
				if(Permissions.hasPermission(p, Permissions.OPEN_LIST)){
					Inventory inv = Bukkit.createInventory(p, 9, Messages.INV_TITLE_LIST.get());
					ItemStack viewglobal = new ItemStack(Material.WORKBENCH);
					ItemStack viewplayer = new ItemStack(397, 1, (short)3);
					FastTypeCommands.setName(viewglobal, Messages.LIST_GLOBAL.get(), new ArrayList<String>());
					FastTypeCommands.setName(viewplayer, Messages.LIST_PLAYER.get(), new ArrayList<String>());
					inv.setItem(2, viewglobal);
					inv.setItem(6, viewplayer);
					p.openInventory(inv);
				}else{
					p.sendMessage(FastType.getPrefix() + Messages.NO_PERMISSION.get());
				}
			}
		}
		if(e.getInventory().getTitle().equals(Messages.INV_TITLE_SETTINGS.get())){
			e.setCancelled(true);
			// Type menu: the three wool items are told apart only by durability, so the values set
			// here (1, 5, 13) must match the ones the type-menu click branch checks below.
			if(e.getCurrentItem().getType().equals(Material.PISTON_STICKY_BASE)){//open type inventory
				Inventory inv = Bukkit.createInventory(p, 9, Messages.INV_TITLE_TYPE.get());
				ItemStack off = new ItemStack(Material.FIRE);
				ItemStack tabcomplete = new ItemStack(Material.WOOL, 1, (short)1);
				ItemStack autocomplete = new ItemStack(Material.WOOL, 1, (short)5);
				ItemStack autotabcomplete = new ItemStack(Material.WOOL, 1, (short)13);
				FastTypeCommands.setName(off, Messages.SETTINGS_TYPE_OFF.get(), new ArrayList<String>());
				FastTypeCommands.setName(tabcomplete, Messages.SETTINGS_TYPE_TAB.get(), new ArrayList<String>());
				FastTypeCommands.setName(autocomplete, Messages.SETTINGS_TYPE_AUTO.get(), new ArrayList<String>());
				FastTypeCommands.setName(autotabcomplete, Messages.SETTINGS_TYPE_BOTH.get(), new ArrayList<String>());
				// The item for the player's current type gets the SELECTED lore line, so the
				// active option is visible.
				FTType old = PlayerSettings.getFTType(p);
				if(old.equals(FTType.OFF)){
					setSelected(off);
				}
				if(old.equals(FTType.TABCOMPLETE)){
					setSelected(tabcomplete);
				}
				if(old.equals(FTType.AUTOCOMPLETE)){
					setSelected(autocomplete);
				}
				if(old.equals(FTType.AUTOTABCOMPLETE)){
					setSelected(autotabcomplete);
				}
				inv.setItem(2, off);
				inv.setItem(4, tabcomplete);
				inv.setItem(5, autocomplete);
				inv.setItem(6, autotabcomplete);
				p.openInventory(inv);
			}
			if(e.getCurrentItem().getType().equals(Material.BOOK)){//open filter inventory
				Inventory inv = Bukkit.createInventory(p, 9, Messages.INV_TITLE_FILTER.get());
				ItemStack server = new ItemStack(Material.WORKBENCH);
				ItemStack player = new ItemStack(397, 1, (short)3);
				ItemStack both = new ItemStack(Material.SLIME_BALL);
				FastTypeCommands.setName(server, Messages.SETTINGS_FILTER_SERVER.get(), new ArrayList<String>());
				FastTypeCommands.setName(player, Messages.SETTINGS_FILTER_PLAYER.get(), new ArrayList<String>());
				FastTypeCommands.setName(both, Messages.SETTINGS_FILTER_BOTH.get(), new ArrayList<String>());
				// Any filter other than BOTH or SERVER is shown with the player item selected.
				FTFilter old = PlayerSettings.getFTFilter(p);
				if(old.equals(FTFilter.BOTH)){
					setSelected(both);
				}else if(old.equals(FTFilter.SERVER)){
					setSelected(server);
				}else{
					setSelected(player);
				}
				inv.setItem(2, server);
				inv.setItem(4, player);
				inv.setItem(6, both);
				p.openInventory(inv);
			}
		}
		// Type menu clicks save the new type and close the menu. Here the fire item means OFF,
		// while the same material in the edit menus means remove; the title check keeps the two
		// apart.
		if(e.getInventory().getTitle().equals(Messages.INV_TITLE_TYPE.get())){
			e.setCancelled(true);
			if(e.getCurrentItem().getType().equals(Material.FIRE)){
				p.closeInventory();
				p.sendMessage(FastType.getPrefix() + Messages.DISABLED_TYPE.get());
				PlayerSettings.setFTType(p, FTType.OFF);
			}
			if(e.getCurrentItem().getType().equals(Material.WOOL)){
				//types
				if(e.getCurrentItem().getDurability() == 1){
					p.closeInventory();
					p.sendMessage(FastType.getPrefix() + Messages.NEW_TYPE_SELECTED.get());
					PlayerSettings.setFTType(p, FTType.TABCOMPLETE);
				}
				if(e.getCurrentItem().getDurability() == 5){
					p.closeInventory();
					p.sendMessage(FastType.getPrefix() + Messages.NEW_TYPE_SELECTED.get());
					PlayerSettings.setFTType(p, FTType.AUTOCOMPLETE);
				}
				if(e.getCurrentItem().getDurability() == 13){
					p.closeInventory();
					p.sendMessage(FastType.getPrefix() + Messages.NEW_TYPE_SELECTED.get());
					PlayerSettings.setFTType(p, FTType.AUTOTABCOMPLETE);
				}
			}
		}
		if(e.getInventory().getTitle().equals(Messages.INV_TITLE_FILTER.get())){
			e.setCancelled(true);
			if(e.getCurrentItem().getType().equals(Material.WORKBENCH)){
				p.closeInventory();
				p.sendMessage(FastType.getPrefix() + Messages.NEW_FILTER_SELECTED.get());
				PlayerSettings.setFTFilter(p, FTFilter.SERVER);
			}
			// The player-filter item is matched by material id 397 together with durability 3, the
			// same pair used when the item was created.
			if(e.getCurrentItem().getType().equals(Material.getMaterial(397))){
				if(e.getCurrentItem().getDurability() == 3){
					p.closeInventory();
					p.sendMessage(FastType.getPrefix() + Messages.NEW_FILTER_SELECTED.get());
					PlayerSettings.setFTFilter(p, FTFilter.PLAYER);
				}
			}
			if(e.getCurrentItem().getType().equals(Material.SLIME_BALL)){
				p.closeInventory();
				p.sendMessage(FastType.getPrefix() + Messages.NEW_FILTER_SELECTED.get());
				PlayerSettings.setFTFilter(p, FTFilter.BOTH);
			}
		}
		if(e.getInventory().getTitle().equals(Messages.INV_TITLE_LIST.get())){
			e.setCancelled(true);
			if(e.getCurrentItem().getType().equals(Material.WORKBENCH)){
				Inventory inv = Bukkit.createInventory(p, 9, Messages.INV_TITLE_FILTER_SERVER_SELECT.get());
				ItemStack list = new ItemStack(Material.PAPER);
				ItemStack edit = new ItemStack(Material.BOOK_AND_QUILL);
				FastTypeCommands.setName(list, Messages.VIEW_LIST.get(), new ArrayList<String>());
				FastTypeCommands.setName(edit, Messages.EDIT_LIST.get(), new ArrayList<String>());
				// Without EDIT_GLOBAL_LIST only the view item is offered, centred in slot 4.
				if(Permissions.hasPermission(p, Permissions.EDIT_GLOBAL_LIST)){
					inv.setItem(2, list);
					inv.setItem(6, edit);
				}else{
					inv.setItem(4, list);
				}
				p.openInventory(inv);
			}
			if(e.getCurrentItem().getType().equals(Material.getMaterial(397))){
				if(e.getCurrentItem().getDurability() == 3){
					Inventory inv = Bukkit.createInventory(p, 9, Messages.INV_TITLE_FILTER_PLAYER_SELECT.get());
					ItemStack list = new ItemStack(Material.PAPER);
					ItemStack edit = new ItemStack(Material.BOOK_AND_QUILL);
					FastTypeCommands.setName(list, Messages.VIEW_LIST.get(), new ArrayList<String>());
					FastTypeCommands.setName(edit, Messages.EDIT_LIST.get(), new ArrayList<String>());
					inv.setItem(2, list);
					inv.setItem(6, edit);
					p.openInventory(inv);
				}
			}
		}
		if(e.getInventory().getTitle().equals(Messages.INV_TITLE_FILTER_SERVER_SELECT.get())){
			e.setCancelled(true);
			// Viewing closes the menu and prints each key with its expansion as a formatted chat
			// line, or the empty-list message if there are no entries.
			if(e.getCurrentItem().getType().equals(Material.PAPER)){
				p.closeInventory();
				if(ShortcutManager.getGlobalShortcuts().size() > 0){
					for(String str : ShortcutManager.getGlobalShortcuts().keySet()){
						p.sendMessage(FastType.getPrefix() + "§7- §2" + str + " §7= §d" + ShortcutManager.getGlobalShortcuts().get(str));
					}
				}else{
					p.sendMessage(FastType.getPrefix() + Messages.EMPTY_LIST.get());
				}
			}
			if(e.getCurrentItem().getType().equals(Material.BOOK_AND_QUILL)){
				Inventory inv = Bukkit.createInventory(p, 9, Messages.INV_TITLE_FILTER_SERVER_EDIT.get());
				ItemStack add = new ItemStack(Material.NAME_TAG);
				ItemStack remove = new ItemStack(Material.FIRE);
				FastTypeCommands.setName(add, Messages.ADD.get(), new ArrayList<String>());
				FastTypeCommands.setName(remove, Messages.REMOVE.get(), new ArrayList<String>());
				inv.setItem(2, add);
				inv.setItem(6, remove);
				p.openInventory(inv);
			}
		}
		if(e.getInventory().getTitle().equals(Messages.INV_TITLE_FILTER_PLAYER_SELECT.get())){
			e.setCancelled(true);
			if(e.getCurrentItem().getType().equals(Material.PAPER)){
				p.closeInventory();
				if(ShortcutManager.getShortcuts(p).size() > 0){
					for(String str : ShortcutManager.getShortcuts(p).keySet()){
						p.sendMessage(FastType.getPrefix() + "§7- §2" + str + " §7= §d" + ShortcutManager.getShortcuts(p).get(str));
					}
				}else{
					p.sendMessage(FastType.getPrefix() + Messages.EMPTY_LIST.get());
				}
			}
			if(e.getCurrentItem().getType().equals(Material.BOOK_AND_QUILL)){
				Inventory inv = Bukkit.createInventory(p, 9, Messages.INV_TITLE_FILTER_PLAYER_EDIT.get());
				ItemStack add = new ItemStack(Material.NAME_TAG);
				ItemStack remove = new ItemStack(Material.FIRE);
				FastTypeCommands.setName(add, Messages.ADD.get(), new ArrayList<String>());
				FastTypeCommands.setName(remove, Messages.REMOVE.get(), new ArrayList<String>());
				inv.setItem(2, add);
				inv.setItem(6, remove);
				p.openInventory(inv);
			}
		}
		if(e.getInventory().getTitle().equals(Messages.INV_TITLE_FILTER_SERVER_EDIT.get())){
			e.setCancelled(true);
			// Without EDIT_GLOBAL_LIST any click here only closes the menu, so neither dialog can
			// start for the global list.
			if(!Permissions.hasPermission(p, Permissions.EDIT_GLOBAL_LIST)){
				p.closeInventory();
				return;
			}
			if(e.getCurrentItem().getType().equals(Material.NAME_TAG)){
				p.closeInventory();
				// Closing the menu and entering addmode hands control to the chat handler, which
				// reads the next two messages as the key and then the expansion.
				addmode.put(p, FTFilter.SERVER);
				p.sendMessage(FastType.getPrefix() + Messages.ADD_SHORT.get());
			}
			if(e.getCurrentItem().getType().equals(Material.FIRE)){
				p.closeInventory();
				removemode.put(p, FTFilter.SERVER);
				p.sendMessage(FastType.getPrefix() + Messages.REMOVE_SHORT.get());
			}
		}
		if(e.getInventory().getTitle().equals(Messages.INV_TITLE_FILTER_PLAYER_EDIT.get())){
			e.setCancelled(true);
			// No permission is checked here, so any player who reaches this menu can edit their
			// own list.
			if(e.getCurrentItem().getType().equals(Material.NAME_TAG)){
				p.closeInventory();
				addmode.put(p, FTFilter.PLAYER);
				p.sendMessage(FastType.getPrefix() + Messages.ADD_SHORT.get());
			}
			if(e.getCurrentItem().getType().equals(Material.FIRE)){
				p.closeInventory();
				removemode.put(p, FTFilter.PLAYER);
				p.sendMessage(FastType.getPrefix() + Messages.REMOVE_SHORT.get());
			}
		}
	}
	
}
