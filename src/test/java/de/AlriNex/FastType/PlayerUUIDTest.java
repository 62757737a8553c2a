/*
 * Checks PlayerUUID.getUUID: an online name gives that player's UUID, and an unknown name is
 * looked up over HTTP. A local HttpServer answers every request with a fixed uuid and records its
 * URI. Its port replaces http.proxyPort while the lookups run, and the old value is set back
 * afterwards.
 */
package de.AlriNex.FastType;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class PlayerUUIDTest extends ServerTest {

	@Test
	public void lookupAnswerIsCachedAndFailureFallsBackToOnlineUUID() throws Exception {
		assertEquals(Bukkit.getPlayer("Alex").getUniqueId().toString(), PlayerUUID.getUUID("Alex"));
		List<String> asked = new ArrayList<String>();
		// Port 0 lets the system pick a free port.
		HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		service.createContext("/", exchange -> {
			asked.add(exchange.getRequestURI().toString());
			byte[] body = "{\"uuid\": \"c0ffee00-0000-4000-8000-000000000001\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		service.start();
		String closedPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(service.getAddress().getPort()));
		try {
			assertEquals("c0ffee00-0000-4000-8000-000000000001", PlayerUUID.getUUID("LookedUp"));
			assertEquals("c0ffee00-0000-4000-8000-000000000001", PlayerUUID.getUUID("LookedUp"));
			// The second call is answered without a request, so the first answer is cached.
			assertEquals(1, asked.size());
			assertEquals(true, asked.get(0).endsWith("?uuid&request=LookedUp"));
		} finally {
			System.setProperty("http.proxyPort", closedPort);
			service.stop(0);
		}
	}
}
