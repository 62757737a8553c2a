/*
 * Holds every user-facing text as a config path paired with a default. FastType.loadConfig writes
 * each default under its path when it creates config.yml. get() reads the current value from the
 * plugin config, turns &-codes into Minecraft color codes and then replaces %..% placeholders with
 * German umlauts and ß. Because get goes through the running plugin instance, it needs the plugin
 * loaded and the path present in its config. Admins can therefore change any text in config.yml
 * without touching the code.
 */
package de.AlriNex.FastType;

import org.bukkit.ChatColor;

public enum Messages {
	
	/**
	 * FastType.getPrefix adds a space after this, and most chat messages are sent with it in
	 * front.
	 */
	PREFIX("messages.prefix","&6[&cFast&4Type&6]"),
	INV_TITLE_MAIN("messages.inv_title_main","FastType"),
	INV_TITLE_SETTINGS("messages.inv_title_settings","FastType: Settings"),
	INV_TITLE_LIST("messages.inv_title_list","FastType: List"),
	INV_TITLE_FILTER("messages.inv_title_filter","FastType: Filter"),
	INV_TITLE_FILTER_PLAYER_SELECT("messages.inv_title_filter_player_select","FastType: Player-Filter"),
	INV_TITLE_FILTER_SERVER_SELECT("messages.inv_title_filter_server_select", "FastType: Server-Filter"),
	INV_TITLE_FILTER_PLAYER_EDIT("messages.inv_title_filter_player_edit", "FastType: Edit Player-Filter"),
	INV_TITLE_FILTER_SERVER_EDIT("messages.inv_title_filter_server_edit", "FastType: Edit Server-Filter"),
	INV_TITLE_TYPE("messages.inv_title_type", "FastType: Type"),
	SETTINGS("messages.settings","&6Settings"),
	LIST("messages.list","&6List"),
	SETTINGS_FILTER("messages.settings_filter", "&6Filter"),
	SETTINGS_FILTER_LORE("messages.settings_filter_lore","&7Setup the filter of auto-complete"),
	SETTINGS_FILTER_SERVER("messages.settings_filter_server","&6Only auto-complete server shortcuts"),
	SETTINGS_FILTER_PLAYER("messages.settings_filter_player","&6Only auto-complete my shortcuts"),
	SETTINGS_FILTER_BOTH("messages.settings_filter_both","&6Auto-complete both"),
	SETTINGS_TYPE("messages.settings_type", "&6Type"),
	SETTINGS_TYPE_LORE("messages.settings_type_lore","&7Setup the type of auto-complete"),
	SETTINGS_TYPE_OFF("messages.settings_type_off","&cNo type"),
	SETTINGS_TYPE_TAB("messages.settings_type_tab","&2Replace shortcuts via tab"),
	SETTINGS_TYPE_AUTO("messages.settings_type_auto","&2Auto replace shortcuts"),
	SETTINGS_TYPE_BOTH("messages.settings_type_both","&2Replace shortcuts via tab and automatic"),
	LIST_GLOBAL("messages.list_global","&6Global-List"),
	LIST_PLAYER("messages.list_player","&6Your list"),
	NEW_TYPE_SELECTED("messages.new_type_selected","&2Your new type has been selected!"),
	NEW_FILTER_SELECTED("messages.new_filter_selected","&2Your new filter has been selected!"),
	DISABLED_TYPE("messages.disabled_type","&2FastType has been disabled for you!"),
	SELECTED("messages.selected","&7Selected"),
	VIEW_LIST("messages.view_list","&6View list"),
	EDIT_LIST("messages.edit_list","&6Edit list"),
	EMPTY_LIST("messages.empty_list", "&cThis list is empty!"),
	ADD("messages.add_shortcut","&6Add a shortcut"),
	REMOVE("messages.remove_shortcut","&cRemove a shortcut"),
	ADD_SHORT("messages.add_short","&2Please write the short version of your shortcut into the chat:"),
	ADD_LONG("messages.add_long", "&2Now write the text to replace your shortcut into the chat:"),
	ADDED_SUCCESSFULLY("messages.added_successfully","&2Added shortcut successfully!"),
	REMOVE_SHORT("messages.remove_short","&2Please write the short version of the shortcut into the chat to remove it:"),
	REMOVED_SUCCESSFULLY("messages.removed_successfully","&2Removed shortcut successfully!"),
	DOESNT_EXIST("messages.doesnt_exist","&cThis shortcut doesnt exist! &6Try again:"),
	ALREADY_EXIST("messages.already_exist","&cThis shortcut already exist! &6Try again:"),
	/**
	 * The stored key is spelled spaced_not_allowed, so config files must use that path and not the
	 * constant's name.
	 */
	SPACES_NOT_ALLOWED("messages.spaced_not_allowed","&cYour shortcut cant contains spaces! &6Try again:"),
	CANCELED("messages.canceled","&cAdding / removing a shortcut has been aborted!"),
	LEAVE_EDITMODE_FIRST("messages.leave_editmode_first","&cYou are currently in editmode because you wanted to add or remove a shortcut. Please do this first or cancel it by writing cancel; in chat!"),
	NO_PERMISSION("messages.no_permission","&cYou dont have permission!");

	/**
	 * Both fields are set only by the constructor; configpath is the key read by get and written
	 * by loadConfig.
	 */
	String configpath;
	String defaultmessage;
	
	Messages(String configpath, String defaultmessage) {
		this.configpath = configpath;
		this.defaultmessage = defaultmessage;
	}
	
	/**
	 * Example: the default "&6List" becomes "§6List", which the client shows in gold.
	 */
	public String get() {
		return percentageToUmlauts(ChatColor.translateAlternateColorCodes('&', FastType.getInstance().getConfig().getString(configpath)));
	}
	
	public String getConfigPath() {
		return configpath;
	}

	public String getDefaultMessage() {
		return defaultmessage;
	}

	/**
	 * Each placeholder is case sensitive and every occurrence is replaced; the contains checks
	 * only skip needless replace calls. Example: "Gr%u%%sz%e" first becomes "Grü%sz%e" and then
	 * "Grüße".
	 */
	public String percentageToUmlauts(String string) {
		String returnString = string;
		if (returnString.contains("%a%"))
			returnString = returnString.replace("%a%", "ä");
		if (returnString.contains("%A%"))
			returnString = returnString.replace("%A%", "Ä");
		if (returnString.contains("%o%"))
			returnString = returnString.replace("%o%", "ö");
		if (returnString.contains("%O%"))
			returnString = returnString.replace("%O%", "Ö");
		if (returnString.contains("%u%"))
			returnString = returnString.replace("%u%", "ü");
		if (returnString.contains("%U%"))
			returnString = returnString.replace("%U%", "Ü");
		if (returnString.contains("%sz%"))
			returnString = returnString.replace("%sz%", "ß");
		return returnString;
	}

}
