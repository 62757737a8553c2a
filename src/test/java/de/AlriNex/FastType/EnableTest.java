/*
 * Checks start-up in the plug-in folder. The start on the empty folder writes config.yml with the
 * default type, filter, metrics flag and every message text, and creates userdata. A later restart
 * leaves an edited file byte for byte and takes its metrics flag and message texts from it.
 */
package de.AlriNex.FastType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class EnableTest extends ServerTest {

	@Test
	public void firstStartWritesDefaultsAndStartsMetrics() throws Exception {
		// @Before has already started the server once, and restarting returns the start-up output.
		String started = restart();
		assertTrue(started.contains("[console] "+FastType.getPrefix()+"§2Plugin Metrics enabled!"));
		assertTrue(new File("plugins/FastType/userdata").isDirectory());
		YamlConfiguration config = load(new File("plugins/FastType/config.yml"));
		assertEquals("AUTOTABCOMPLETE", config.getString("config.default_type"));
		assertEquals("SERVER", config.getString("config.default_filter"));
		assertTrue(config.getBoolean("config.use_metrics"));
		for(Messages msg : Messages.values()) {
			assertEquals(msg.getDefaultMessage(), config.getString(msg.getConfigPath()));
		}
	}

	@Test
	public void existingConfigIsLeftAsItIs() throws Exception {
		editConfig("use_metrics: true", "use_metrics: false");
		byte[] edited = Files.readAllBytes(new File("plugins/FastType/config.yml").toPath());
		assertTrue(restart().contains("[console] "+FastType.getPrefix()+"§cPlugin Metrics disabled!"));
		assertEquals(new String(edited, "UTF-8"), new String(Files.readAllBytes(new File("plugins/FastType/config.yml").toPath()), "UTF-8"));
	}

	@Test
	public void messagesComeFromConfigAfterRestart() throws Exception {
		// The expected title shows &1 turned into a colour code and the %…% placeholders turned
		// into ß and umlauts.
		editConfig("inv_title_main: FastType", "inv_title_main: '&1Gr%u%%sz%e %A%%O%%U%%a%%o%'");
		restart();
		String out = type("/ft", "click 6");
		assertTrue(out.contains("[menu Steve] §1Grüße ÄÖÜäö\n"));
		assertTrue(out.contains("[menu Steve] "+Messages.INV_TITLE_SETTINGS.get()+"\n"));
	}
}
