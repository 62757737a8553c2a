// Stand-in for MCStats' Metrics (not its code): the statistics service is gone, so nothing is sent.
package org.mcstats.metrics;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {

	public Metrics(Plugin plugin) throws IOException {
	}

	public boolean start() {
		return true;
	}
}
