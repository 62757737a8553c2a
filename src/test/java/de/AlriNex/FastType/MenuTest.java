/*
 * Checks the /ft menus, which the server prints as a title line plus one line per filled slot with
 * slot, material:durability, name and lore. The tests click slots by number, compare those lines
 * and the settings in Steve's file, and change permission defaults in server.permissions to check
 * refusals.
 */
package de.AlriNex.FastType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MenuTest extends ServerTest {

	@Test
	public void ftOpensMainMenuAndWritesSettingsFromConfigDefaults() throws Exception {
		// This is set in memory before /ft writes Steve's file, given in lower case, and stored
		// uppercase there.
		FastType.getInstance().getConfig().set("config.default_filter", "both");
		String out = type("/ft");
		assertTrue(out.contains("[menu Steve] FastType\n  2 PAPER:0 §6List []\n  6 DIAMOND_PICKAXE:0 §6Settings []\n"));
		assertEquals("AUTOTABCOMPLETE", load(playerFile("Steve")).getString("type"));
		assertEquals("BOTH", load(playerFile("Steve")).getString("filter"));
	}

	@Test
	public void consoleGetsUsage() throws Exception {
		assertEquals("[console] /ft\n", type("console ft"));
	}

	@Test
	public void withoutPermissionsMenusStayShut() throws Exception {
		// A node set to false is denied to op and non-op alike.
		server.permissions.put(Permissions.USE_COMMAND.get(), "false");
		assertEquals(to("Steve", Messages.NO_PERMISSION)+"\n", type("/ft"));
		server.permissions.put(Permissions.USE_COMMAND.get(), "true");
		server.permissions.put(Permissions.EDIT_SETTINGS.get(), "false");
		server.permissions.put(Permissions.OPEN_LIST.get(), "false");
		type("/ft");
		// Settings closes the menu before refusing, while List refuses with no close line.
		assertEquals("[menu Steve closed]\n"+to("Steve", Messages.NO_PERMISSION)+"\n", type("click 6"));
		type("/ft");
		assertEquals(to("Steve", Messages.NO_PERMISSION)+"\n", type("click 2"));
	}

	@Test
	public void typeMenuMarksCurrentTypeAndStoresTheChoice() throws Exception {
		// slots[j] pairs with the j-th FTType constant, and substring(0, 1) takes the slot digit,
		// for example 6 from 6 WOOL:13.
		String[] slots = {"2 FIRE:0 §cNo type", "4 WOOL:1 §2Replace shortcuts via tab", "5 WOOL:5 §2Auto replace shortcuts", "6 WOOL:13 §2Replace shortcuts via tab and automatic"};
		FTType[] types = FTType.values();
		// This is the type /ft writes by default, so it is marked Selected before any choice.
		FTType current = FTType.AUTOTABCOMPLETE;
		for(int i = 0; i < slots.length; i++) {
			String menu = type("/ft", "click 6", "click 2");
			for(int j = 0; j < slots.length; j++) {
				assertTrue(menu.contains("  "+slots[j]+(types[j] == current ? " [§7Selected]\n" : " []\n")));
			}
			String out = type("click "+slots[i].substring(0, 1));
			// Choosing OFF answers DISABLED_TYPE instead of NEW_TYPE_SELECTED.
			assertTrue(out.contains(to("Steve", types[i] == FTType.OFF ? Messages.DISABLED_TYPE : Messages.NEW_TYPE_SELECTED)));
			current = types[i];
			assertEquals(current.toString(), load(playerFile("Steve")).getString("type"));
		}
	}

	@Test
	public void filterMenuMarksCurrentFilterAndStoresTheChoice() throws Exception {
		String[] slots = {"2 WORKBENCH:0 §6Only auto-complete server shortcuts", "4 SKULL_ITEM:3 §6Only auto-complete my shortcuts", "6 SLIME_BALL:0 §6Auto-complete both"};
		FTFilter[] filters = FTFilter.values();
		FTFilter current = FTFilter.SERVER;
		// SERVER is the default and already marked, so it is chosen last: PLAYER first, then BOTH,
		// then SERVER.
		for(int i : new int[]{1, 2, 0}) {
			String menu = type("/ft", "click 6", "click 6");
			for(int j = 0; j < slots.length; j++) {
				assertTrue(menu.contains("  "+slots[j]+(filters[j] == current ? " [§7Selected]\n" : " []\n")));
			}
			assertTrue(type("click "+slots[i].substring(0, 1)).contains(to("Steve", Messages.NEW_FILTER_SELECTED)));
			current = filters[i];
			assertEquals(current.toString(), load(playerFile("Steve")).getString("filter"));
		}
	}

	@Test
	public void listsShowShortcutsOrEmptyList() throws Exception {
		String out = type("/ft", "click 2", "click 2");
		assertTrue(out.contains("[menu Steve] FastType: List\n  2 WORKBENCH:0 §6Global-List []\n  6 SKULL_ITEM:3 §6Your list []\n"));
		// Without op, Global-List leads to a menu with View list only; after op, both View list
		// and Edit list appear.
		assertTrue(out.endsWith("[menu Steve] FastType: Server-Filter\n  4 PAPER:0 §6View list []\n"));
		assertTrue(type("click 4").contains(to("Steve", Messages.EMPTY_LIST)));
		ShortcutManager.addGlobalShortcut("gg", "good game");
		ShortcutManager.addPlayerShortcut(Bukkit.getPlayer("Steve"), "brb", "be right back");
		// Each entry is sent as "- key = text" with colour codes.
		assertTrue(type("/ft", "click 2", "click 2", "click 4").endsWith("[to Steve] "+FastType.getPrefix()+"§7- §2gg §7= §dgood game\n"));
		out = type("/ft", "click 2", "click 6");
		assertTrue(out.contains("  2 PAPER:0 §6View list []\n  6 BOOK_AND_QUILL:0 §6Edit list []\n"));
		assertTrue(type("click 2").endsWith("[to Steve] "+FastType.getPrefix()+"§7- §2brb §7= §dbe right back\n"));
		type("op");
		assertTrue(type("/ft", "click 2", "click 2").endsWith("  2 PAPER:0 §6View list []\n  6 BOOK_AND_QUILL:0 §6Edit list []\n"));
	}
}
