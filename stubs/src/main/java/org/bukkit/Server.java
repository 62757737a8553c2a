// Stand-in for a Bukkit server (not its code): a console host that loads plugins/*.jar, puts the named
// players online and acts out the lines it reads, printing what players and the console are sent.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	/**
	 * Permission nodes with their plugin.yml default: true, false, op or not op.
	 */
	public final Map<String, String> permissions = new HashMap<String, String>();

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Logger logger = Logger.getLogger("Server");
	private final PrintStream out;
	private final CommandSender console;
	private Player typing;

	public Server(PrintStream out, String... names) {
		this.out = out;
		console = message -> out.println("[console] "+message);
		for(String name : names) {
			UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:"+name).getBytes(StandardCharsets.UTF_8));
			players.put(name.toLowerCase(), new Player(name, uuid, out));
		}
		typing = names.length > 0 ? getPlayer(names[0]) : null;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Server server = new Server(out, args);
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for(File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				server.handle(line);
			} catch(RuntimeException e) {
				e.printStackTrace(out);
			}
		}
	}

	/**
	 * Reads plugin.yml from the loader, binds its commands and permissions, then enables the main class.
	 */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try(InputStream in = loader.getResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = String.valueOf(description.get("name"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>)description.get("commands");
		for(Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getKey(), String.valueOf(command.getValue().get("usage"))));
		}
		declared = (Map<String, Map<String, Object>>)description.get("permissions");
		for(Map.Entry<String, Map<String, Object>> permission : declared.entrySet()) {
			permissions.put(permission.getKey(), String.valueOf(permission.getValue().get("default")));
		}
		JavaPlugin plugin = (JavaPlugin)loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
		plugin.init(new File("plugins", name));
		pluginManager.addPlugin(name, plugin);
		plugin.onEnable();
		out.println("[server] Enabled "+name+" "+description.get("version"));
	}

	/**
	 * Acts out one line: a command, a click, a tab press, a change of player or op, or chat.
	 */
	public void handle(String line) {
		if(line.startsWith("console ")) {
			command(console, line.substring(8));
		} else if(line.startsWith("as ")) {
			Player player = getPlayer(line.substring(3).trim());
			if(player == null) {
				out.println("[server] "+line.substring(3).trim()+" is not online");
			} else {
				typing = player;
			}
		} else if(typing == null) {
			out.println("[server] No player is online");
		} else if(line.startsWith("/")) {
			command(typing, line.substring(1));
		} else if(line.startsWith("click ")) {
			if(typing.getOpenInventory() == null) {
				out.println("[server] "+typing.getName()+" has no menu open");
			} else {
				pluginManager.callEvent(new InventoryClickEvent(typing, typing.getOpenInventory(), Integer.parseInt(line.substring(6).trim())));
			}
		} else if(line.startsWith("tab ")) {
			PlayerChatTabCompleteEvent event = new PlayerChatTabCompleteEvent(typing, line.substring(4));
			pluginManager.callEvent(event);
			out.println("[tab "+typing.getName()+"] "+event.getTabCompletions());
		} else if(line.equals("op") || line.equals("deop")) {
			typing.setOp(line.equals("op"));
			out.println("[server] "+typing.getName()+(line.equals("op") ? " is op" : " is no longer op"));
		} else {
			// The event is called on the caller's thread here, while Bukkit usually fires it away
			// from the main thread.
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(typing, line);
			pluginManager.callEvent(event);
			if(!event.isCancelled()) {
				out.println("<"+typing.getName()+"> "+event.getMessage());
			}
		}
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command: "+words[0]);
		} else if(!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Only a whole name matches here, case aside, while Bukkit's getPlayer also accepts the start
	 * of an online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Logger getLogger() {
		return logger;
	}
}
