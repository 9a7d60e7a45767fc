// Stand-in for Bukkit's Server; loads a plugin from its plugin.yml.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final File pluginsFolder;
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	private final PluginManager pluginManager = new PluginManager();

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		// Exact, case-sensitive match; Bukkit's getPlayer also accepts a case-insensitive name
		// prefix.
		return players.get(name);
	}

	/**
	 * Returns nothing; Bukkit's addRecipe reports whether the recipe was added.
	 */
	public void addRecipe(ShapedRecipe recipe) {
		recipes.add(recipe);
	}

	public Plugin loadPlugin() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml")));
		Plugin plugin = (Plugin) Class.forName((String) description.yaml.get("main")).getDeclaredConstructor().newInstance();
		enable(plugin, description);
		return plugin;
	}

	public void enable(Plugin plugin, PluginDescriptionFile description) {
		plugin.description = description;
		pluginManager.plugins.put(description.getName(), plugin);
		plugin.onEnable();
	}

	public void disable(Plugin plugin) {
		plugin.onDisable();
		pluginManager.plugins.remove(plugin.getDescription().getName());
	}
}
