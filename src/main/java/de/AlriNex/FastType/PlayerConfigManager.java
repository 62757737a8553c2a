/*
 * Caches per-player YAML files from the plugin's userdata folder, keyed by file name: the player's
 * UUID plus ".yml". createConfigIfNotExist sets the folder path, creates the folder and file if
 * needed, then loads the file. It stores the parsed configuration and its File under the same
 * name. saveConfig writes a cached configuration back through that stored File. The Player
 * overloads get the name from PlayerUUID, and getConfig(Player) reloads from disk on each call,
 * replacing the cached object.
 */
package de.AlriNex.FastType;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerConfigManager {

	/**
	 * Holds the parsed configurations by file name; a failed load leaves an earlier entry
	 * unchanged.
	 */
	public static Map<String, YamlConfiguration> configs = new ConcurrentHashMap<String, YamlConfiguration>();

	/**
	 * Holds the File for each loaded name; saveConfig(String) needs an entry here to know where to
	 * write.
	 */
	public static Map<String, File> files = new ConcurrentHashMap<String, File>();

	/**
	 * Set only when checkFolder had to create the folder; if the folder already existed it stays
	 * false and the folder is checked again on each load.
	 */
	public static boolean folderExists = false;


	/**
	 * Null until createConfigIfNotExist runs; checkFolder and createConfig build their paths from
	 * it.
	 */
	public static String filepath;

	public static Logger log = Bukkit.getLogger();

	/**
	 * Returns true only after the file parsed, with both maps updated; on a read or parse error it
	 * logs and caches nothing.
	 */
	public static boolean loadConfig(String name, File configFile) {
		if(folderExists || checkFolder()) {
			YamlConfiguration yc = new YamlConfiguration();
			boolean isLoaded = false;
			try {
				yc.load(configFile);
				files.put(name, configFile);
				isLoaded = true;
			} catch (IOException e) {
				log.info("File '"+configFile.getAbsolutePath()+"' not found");
			} catch (InvalidConfigurationException e) {
				log.info("Invalid configuration: "+e.getMessage());
			} finally {
				if(!isLoaded) return false;
			}
			configs.put(name, yc);
			return true;
		} else {
			log.info("Folder does not exist and creating it failed");
		}
		return false;
	}

	public static void saveConfig(String name) {
		if(files.containsKey(name) && files.get(name) != null) {
			File saveto = files.get(name);
			YamlConfiguration yc = getConfig(name);
			if(yc != null) {
				try {
					yc.save(saveto);
				} catch (IOException e) {
					log.info("Failed to save '"+name+"' to file");
				}
			} else {
				log.info("Configuration '"+name+"' not found");
			}
		} else {
			log.info("File association not found. Did you load your config with loadConfig()?");
		}
	}

	/**
	 * mkdir creates only the last directory, so the parent data folder must already exist.
	 */
	private static boolean checkFolder() {
		File file = new File(filepath);
		if(file.exists() && file.isDirectory()) {
			if(file.exists() && file.isDirectory()) {
				return true;
			}
		} else {
			file.mkdir();
			if(file.exists() && file.isDirectory()) {
				folderExists = true;
				return true;
			}
		}
		return false;
	}

	public static void createConfigIfNotExist(String config) {
		// Uses the plugin's absolute data folder, while hasConfig uses the relative
		// "plugins/FastType/userdata"; both name the same folder only when the data folder is
		// plugins/FastType under the working directory.
		filepath = Bukkit.getServer().getPluginManager().getPlugin("FastType").getDataFolder().getAbsolutePath()+"/userdata";
		checkFolder();
		File configFile = createConfig(config);
		loadConfig(config, configFile);
	}

	public static YamlConfiguration getConfig(String name) {
		if(configs.containsKey(name)) {
			return configs.get(name);
		} else {
			log.info("Configuration '"+name+"' not found");
			return null;
		}
	}

	/**
	 * Returns the existing file, the newly created empty file, or null if creation failed.
	 */
	public static File createConfig(String filename) {
		File configFile = new File(filepath+"/"+filename);
		if(!configFile.exists()) {
			try {
				if (configFile.createNewFile()) {
					return configFile;
				} else {
					log.info("Failed to create file '"+filename+"'");
					return null;
				}
			} catch (IOException e) {
				log.info("Failed to create file '"+filename+"'");
				log.info("Error: "+e.getMessage());
				return null;
			}
		} else {
			return configFile;
		}
	}

	public static boolean hasConfig(Player p) {
		// Checks the disk only, not the in-memory cache.
		String name = PlayerUUID.getUUID(p.getName()) + ".yml";
		File conf = new File("plugins/FastType/userdata/"+name);
		if (conf.exists()) {
			return true;
		} else {
			return false;
		}
	}

	public static void saveConfig(Player p) {
		saveConfig(PlayerUUID.getUUID(p.getName()) + ".yml");
	}

	/**
	 * Changes made to the returned configuration must be saved before the next getConfig(Player)
	 * call, because that call reloads from disk and replaces the cached object.
	 */
	public static YamlConfiguration getConfig(Player p) {
		createConfigIfNotExist(PlayerUUID.getUUID(p.getName()) + ".yml");
		return getConfig(PlayerUUID.getUUID(p.getName()) + ".yml");
	}
}
