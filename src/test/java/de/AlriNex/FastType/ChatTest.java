/*
 * Drives the chat side of the plug-in through the server that ServerTest starts, with Steve typing
 * unless a line switches player. Typed lines open the /ft menus, answer the add and remove
 * dialogs, chat and press tab, and the tests compare the printed output and the YAML files left
 * under plugins/FastType. PlayerSettings switches Steve's type and filter between chat lines, so
 * one test walks through several combinations.
 */
package de.AlriNex.FastType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Test;

public class ChatTest extends ServerTest {

	/**
	 * Main menu slot 2 (List), then list slot 2 (Global-List), then slot 6 (Edit list), which
	 * MenuTest shows only an op gets; in the edit menu, slot 2 starts adding and slot 6 starts
	 * removing.
	 */
	private static final String GLOBAL_EDIT = "/ft\nclick 2\nclick 2\nclick 6";
	private static final String OWN_EDIT = "/ft\nclick 2\nclick 6\nclick 6";

	/**
	 * type() clears the captured output on each call, so only what the dialog lines print is
	 * returned.
	 */
	private String dialog(String menu, String... lines) throws Exception {
		type(menu.split("\n"));
		return type(lines);
	}

	/**
	 * Global gg and brb, and Steve's own gg, who has his settings file as after /ft.
	 */
	private void shortcuts() {
		ShortcutManager.addGlobalShortcut("gg", "good game");
		ShortcutManager.addGlobalShortcut("brb", "be right back");
		PlayerSettings.createDefaultPlayerConfig(Bukkit.getPlayer("Steve"));
		ShortcutManager.addPlayerShortcut(Bukkit.getPlayer("Steve"), "gg", "well played");
	}

	private void settings(FTType type, FTFilter filter) {
		Player steve = Bukkit.getPlayer("Steve");
		PlayerSettings.setFTType(steve, type);
		PlayerSettings.setFTFilter(steve, filter);
	}

	@Test
	public void addGlobalAndOwnShortcutThroughDialog() throws Exception {
		type("op");
		String out = dialog(GLOBAL_EDIT, "click 2", "GG", "good game");
		assertEquals("[menu Steve closed]\n"+to("Steve", Messages.ADD_SHORT)+"\n"+to("Steve", Messages.ADD_LONG)+"\n"+to("Steve", Messages.ADDED_SUCCESSFULLY)+"\n", out);
		// GG was typed but gg is stored, in key===text form.
		assertEquals(Arrays.asList("gg===good game"), load(new File("plugins/FastType/config.yml")).getStringList("shortcuts"));
		out = dialog(OWN_EDIT, "click 2", "gg", "well played");
		assertTrue(out.endsWith(to("Steve", Messages.ADDED_SUCCESSFULLY)+"\n"));
		assertEquals(Arrays.asList("gg===well played"), load(playerFile("Steve")).getStringList("shortcuts"));
		assertFalse(playerFile("Alex").exists());
	}

	@Test
	public void dialogKeepsBadKeysOutAndCancels() throws Exception {
		shortcuts();
		// The answers are tried in turn: a key with a space, a key Steve already has despite the
		// case, a command inside the dialog, then cancel;. After that, gg is plain chat again, and
		// the default SERVER filter gives the global text.
		String out = dialog(OWN_EDIT+"\nclick 2", "g g", "GG", "/ft", "cancel;", "gg");
		assertEquals(to("Steve", Messages.SPACES_NOT_ALLOWED)+"\n"+to("Steve", Messages.ALREADY_EXIST)+"\n"+to("Steve", Messages.LEAVE_EDITMODE_FIRST)+"\n"
				+to("Steve", Messages.CANCELED)+"\n<Steve> good game\n", out);
		dialog(OWN_EDIT+"\nclick 2", "afk", "cancel;");
		dialog(OWN_EDIT+"\nclick 2", "brb", "be right back");
		assertEquals(Arrays.asList("gg===well played", "brb===be right back"), load(playerFile("Steve")).getStringList("shortcuts"));
		// If the op loses op while the global edit menu is open, the add click only closes the
		// menu and asks nothing.
		type("op");
		type(GLOBAL_EDIT.split("\n"));
		type("deop");
		assertEquals("[menu Steve closed]\n", type("click 2"));
	}

	@Test
	public void removeShortcutThroughDialog() throws Exception {
		shortcuts();
		String out = dialog(OWN_EDIT, "click 6", "nope", "GG");
		assertTrue(out.endsWith(to("Steve", Messages.REMOVE_SHORT)+"\n"+to("Steve", Messages.DOESNT_EXIST)+"\n"+to("Steve", Messages.REMOVED_SUCCESSFULLY)+"\n"));
		assertEquals(Arrays.asList(), load(playerFile("Steve")).getStringList("shortcuts"));
		type("op");
		assertTrue(dialog(GLOBAL_EDIT, "click 6", "cancel;").endsWith(to("Steve", Messages.CANCELED)+"\n"));
		dialog(GLOBAL_EDIT, "click 6", "gg");
		assertEquals(Arrays.asList("brb===be right back"), load(new File("plugins/FastType/config.yml")).getStringList("shortcuts"));
	}

	@Test
	public void chatReplacesWholeWordsByTypeAndFilter() throws Exception {
		shortcuts();
		// Keys match without case, and a message of several words ends with a space while a
		// one-word message does not.
		assertEquals("<Alex> hi good game \n<Alex> good game\n", type("as Alex", "hi GG", "gg"));
		type("as Steve");
		assertEquals("<Steve> good game be right back \n", type("gg brb"));
		settings(FTType.AUTOCOMPLETE, FTFilter.PLAYER);
		// PLAYER replaces only Steve's own gg, and BOTH below prefers it to the global one.
		assertEquals("<Steve> well played brb \n", type("Gg brb"));
		settings(FTType.AUTOTABCOMPLETE, FTFilter.BOTH);
		assertEquals("<Steve> well played be right back \n<Steve> well played\n", type("gg brb", "gg"));
		settings(FTType.TABCOMPLETE, FTFilter.BOTH);
		assertEquals("<Steve> gg\n", type("gg"));
		settings(FTType.OFF, FTFilter.BOTH);
		assertEquals("<Steve> gg brb\n", type("gg brb"));
	}

	@Test
	public void severalWordsAreCutTo120Characters() throws Exception {
		ShortcutManager.addGlobalShortcut("gg", "good game");
		// Each gg becomes good game plus a space, so 30 words expand to 30 × 10 = 300 characters,
		// of which only the first 120 may reach chat.
		String words = new String(new char[30]).replace("\0", "gg ").trim();
		String expanded = new String(new char[30]).replace("\0", "good game ");
		assertEquals("<Steve> "+expanded.substring(0, 120)+"\n", type(words));
	}

	@Test
	public void tabOffersLastWordsTextByTypeAndFilter() throws Exception {
		shortcuts();
		// Only the last word counts, so hi GG offers the global text of gg.
		assertEquals("[tab Alex] [good game]\n", type("as Alex", "tab hi GG"));
		type("as Steve");
		settings(FTType.TABCOMPLETE, FTFilter.SERVER);
		assertEquals("[tab Steve] [good game]\n", type("tab gg"));
		settings(FTType.AUTOTABCOMPLETE, FTFilter.PLAYER);
		assertEquals("[tab Steve] [well played]\n[tab Steve] []\n", type("tab gg", "tab brb"));
		settings(FTType.TABCOMPLETE, FTFilter.BOTH);
		assertEquals("[tab Steve] [well played]\n[tab Steve] [be right back]\n", type("tab gg", "tab brb"));
		settings(FTType.AUTOCOMPLETE, FTFilter.BOTH);
		assertEquals("[tab Steve] []\n", type("tab gg"));
		settings(FTType.OFF, FTFilter.BOTH);
		assertEquals("[tab Steve] []\n", type("tab gg"));
	}

	@Test
	public void entryWithoutSeparatorIsSkipped() throws Exception {
		// The config is changed in memory only, and broken has no === separator, so it is left out
		// of the map.
		FastType.getInstance().getConfig().set("shortcuts", Arrays.asList("gg===good game", "broken"));
		assertEquals("{gg=good game}", ShortcutManager.getGlobalShortcuts().toString());
	}
}
