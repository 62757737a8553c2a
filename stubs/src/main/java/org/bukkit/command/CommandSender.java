// Stand-in for Bukkit's API (not its code): a player or the console.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
