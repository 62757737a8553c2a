/*
 * This is the plugin entry point. On enable it builds the event handler, writes a default config
 * when none exists on disk, and binds the "ft" command to FastTypeCommands. It then makes sure the
 * userdata folder exists and starts metrics only when config.use_metrics is true. Other classes
 * reach the running instance through getInstance and the message prefix through getPrefix.
 */
package de.AlriNex.FastType;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.metrics.Metrics;

public class FastType extends JavaPlugin{
	
	private FastTypeEventHandler events;
	
	public void onEnable() {
		registerEvents();
		// The console messages below call getPrefix, which reads messages.prefix from the config,
		// so the defaults must be written first.
		loadConfig();
		FastTypeCommands command = new FastTypeCommands(this);
		getCommand("ft").setExecutor(command);
		File userdata = new File("plugins/FastType/userdata");
		if(!userdata.exists()) {
			try {userdata.mkdirs();} catch(Exception e) {}
		}
		if(getConfig().getBoolean("config.use_metrics")) {
	        try {
	            Metrics metrics = new Metrics(this);
	            metrics.start();
	            Bukkit.getConsoleSender().sendMessage(getPrefix()+"§2Plugin Metrics enabled!");
	        } catch (IOException e) {
	            Bukkit.getConsoleSender().sendMessage(getPrefix()+"§cError: Cant enable Plugin Metrics!");
	            e.printStackTrace();
	        }
		} else {
            Bukkit.getConsoleSender().sendMessage(getPrefix()+"§cPlugin Metrics disabled!");
		}
	}
	
	public void registerEvents() {
		events = new FastTypeEventHandler(this);
	}
	
	/**
	 * The path is relative to the server's working directory.
	 */
	File config = new File("plugins/FastType/config.yml");
	
	public void loadConfig() {
		// Defaults are written only when config.yml is missing; an existing file is left
		// untouched.
		if(!config.exists()) {
			getConfig().set("config.default_type", FTType.AUTOTABCOMPLETE.toString());
			getConfig().set("config.default_filter", FTFilter.SERVER.toString());
			getConfig().set("config.use_metrics",true);
			for(Messages msg: Messages.values()) {
				getConfig().set(msg.getConfigPath(), msg.getDefaultMessage());
			}
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
	}
	
	public static FastType getInstance() {
		return (FastType)Bukkit.getPluginManager().getPlugin("FastType");
	}

	public static String getPrefix() {
		// The trailing space lets callers append a message directly.
		return Messages.PREFIX.get()+" ";
	}

}
