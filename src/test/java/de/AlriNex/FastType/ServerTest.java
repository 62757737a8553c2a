package de.AlriNex.FastType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;

/**
 * Starts the stand-in server in an empty server folder, loads the plug-in from plugin.yml as from its
 * jar, with Steve (typing) and Alex online.
 */
public abstract class ServerTest {

	protected Server server;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	@Before
	public void startServer() throws Exception {
		delete(new File("plugins"));
		restart();
	}

	/**
	 * Returns what the server printed while starting.
	 */
	protected String restart() throws Exception {
		output.reset();
		server = new Server(new PrintStream(output, true, "UTF-8"), "Steve", "Alex");
		server.load(getClass().getClassLoader());
		return output.toString("UTF-8");
	}

	/**
	 * Acts out the lines and returns what the server printed meanwhile.
	 */
	protected String type(String... lines) throws Exception {
		output.reset();
		for(String line : lines) {
			server.handle(line);
		}
		return output.toString("UTF-8");
	}

	protected static String to(String player, Messages msg) {
		return "[to "+player+"] "+FastType.getPrefix()+msg.get();
	}

	protected static File playerFile(String player) {
		return new File("plugins/FastType/userdata/"+Bukkit.getPlayer(player).getUniqueId()+".yml");
	}

	protected static YamlConfiguration load(File file) throws Exception {
		YamlConfiguration yc = new YamlConfiguration();
		yc.load(file);
		return yc;
	}

	protected static void editConfig(String from, String to) throws Exception {
		File config = new File("plugins/FastType/config.yml");
		String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		Files.write(config.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if(children != null) {
			for(File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
