// Stand-in for Bukkit's API (not its code).
package org.bukkit.command;

public interface CommandExecutor {

	/**
	 * Returning false makes the server send the command's usage.
	 */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
