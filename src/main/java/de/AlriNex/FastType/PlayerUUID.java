/*
 * Resolves a player name to a UUID string. It first asks a remote web API and caches each answer
 * in uuids. If the request or the JSON parsing fails, it falls back to the UUID of the online
 * player with that name, and that result is not cached.
 */
package de.AlriNex.FastType;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;

public class PlayerUUID {
		
	/**
	 * Returns the response body with a newline after each line, or an empty string if opening or
	 * reading the connection throws anything.
	 */
	public static String getWebsiteContent(String url) {
		URL website;
		try {
			website = new URL(url);
			URLConnection connection = website.openConnection();
			try(BufferedReader in = new BufferedReader(
					new InputStreamReader(connection.getInputStream()))) {
				String out = "";
				String inputLine;
				while ((inputLine = in.readLine()) != null) {
					out = out+inputLine+"\n";
				}
				return out;
			}
		} catch(Exception e) {
			return "";
		}
	}
	
	public static Map<String, String> uuids = new ConcurrentHashMap<String, String>();
	
	public static String getUUID(String player) {
		if(uuids.containsKey(player)) {
			return uuids.get(player);
		} else {
			try {
				// An empty body from a failed request makes the JSONObject constructor throw,
				// which leads to the fallback below.
				JSONObject json = new JSONObject(getWebsiteContent("http://mcapi.sweetcode.de/api/v2/?uuid&request="+player));
				String uuid = json.get("uuid").toString();
				uuids.put(player, uuid);
				return uuid;
			} catch(Exception e) {
				return Bukkit.getPlayer(player).getUniqueId().toString();
			}
		}
	}
	
	
}
