// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
	public final Map<String, Object> yaml;

	public PluginDescriptionFile(Map<String, Object> yaml) {
		this.yaml = yaml;
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	/**
	 * A missing version gives the text null; Bukkit requires one.
	 */
	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}
}
