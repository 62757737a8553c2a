// Stand-in for Bukkit's API (not its code): a plug-in's main class, its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {

	private File dataFolder;
	private YamlConfiguration config;

	/**
	 * Called by the server before onEnable.
	 */
	public void init(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	public YamlConfiguration getConfig() {
		if(config == null) {
			// Unlike Bukkit, no defaults from the plug-in jar's config.yml are applied, so a
			// missing file gives an empty config.
			config = new YamlConfiguration();
			File file = new File(dataFolder, "config.yml");
			if(file.exists()) {
				try {
					config.load(file);
				} catch(Exception e) {
					getServer().getLogger().warning("Cannot load "+file+": "+e.getMessage());
				}
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch(IOException e) {
			getServer().getLogger().warning("Cannot save config.yml: "+e.getMessage());
		}
	}
}
