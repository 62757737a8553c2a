// Stand-in for Bukkit's API (not its code): a tab press in the chat line.
package org.bukkit.event.player;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;

public class PlayerChatTabCompleteEvent {

	private final Player player;
	private final String chatMessage;
	private final Collection<String> completions = new ArrayList<String>();

	public PlayerChatTabCompleteEvent(Player player, String chatMessage) {
		this.player = player;
		this.chatMessage = chatMessage;
	}

	public Player getPlayer() {
		return player;
	}

	public String getChatMessage() {
		return chatMessage;
	}

	/**
	 * The text after the last space.
	 */
	public String getLastToken() {
		return chatMessage.substring(chatMessage.lastIndexOf(' ') + 1);
	}

	public Collection<String> getTabCompletions() {
		return completions;
	}
}
