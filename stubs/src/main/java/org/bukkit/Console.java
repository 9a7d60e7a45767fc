// Start of the stand-in server: loads the plugin, then plays player actions read from standard input.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

import fr.neatmonster.nocheatplus.NoCheatPlus;
import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPExemptionManager;

public class Console {
	public final Server server;
	public final Plugin plugin;
	public Player player;
	public final CommandSender sender = new CommandSender("CONSOLE");

	public Console(File pluginsFolder, boolean noCheatPlus) throws ReflectiveOperationException {
		server = new Server(pluginsFolder);
		if (noCheatPlus) {
			server.enable(new NoCheatPlus(), new PluginDescriptionFile(new Yaml().load("{name: NoCheatPlus, commands: {}}")));
		}
		plugin = server.loadPlugin();
		sender.op = true;
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Console console = new Console(new File("plugins"), Arrays.asList(args).contains("NoCheatPlus"));
		for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
			try {
				String out = console.run(in.nextLine().trim());
				if (!out.isEmpty()) {
					System.out.println(out);
				}
			} catch (RuntimeException e) {
				System.out.println("Cannot do that: " + e);
			}
		}
		console.server.disable(console.plugin);
	}

	public String run(String line) {
		String[] words = line.split(" +");
		PluginManager plugins = server.getPluginManager();
		Location at = player == null ? null : player.location;
		switch (words[0]) {
		case "join":
			player = server.players.computeIfAbsent(words[1], Player::new);
			return player.name + " joined";
		case "op":
			player.op = true;
			return "";
		case "gamemode":
			player.gameMode = GameMode.valueOf(words[1].toUpperCase());
			return "";
		case "hold":
			player.inventory.held = Integer.parseInt(words[1]);
			return "";
		case "look":
			at.yaw = Float.parseFloat(words[1]);
			at.pitch = Float.parseFloat(words[2]);
			return "";
		case "rightclick":
		case "leftclick":
			plugins.callEvent(new PlayerInteractEvent(player, words[0].equals("rightclick") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
			return "";
		case "fly":
			PlayerToggleFlightEvent fly = new PlayerToggleFlightEvent(player);
			plugins.callEvent(fly);
			player.flying |= !fly.isCancelled() && player.allowFlight;
			return fly.isCancelled() ? "flight toggle cancelled" : "flying " + player.flying;
		case "fall":
			EntityDamageEvent fall = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL);
			plugins.callEvent(fall);
			return fall.isCancelled() ? "fall damage cancelled" : "fall damage taken";
		case "move":
			PlayerMoveEvent move = new PlayerMoveEvent(player, at);
			plugins.callEvent(move);
			if (!move.isCancelled()) {
				player.location = new Location(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), at.yaw, at.pitch);
			}
			return "";
		case "status":
			String out = String.format("%s: %s at %s %s %s, velocity %.2f %.2f %.2f, allow-flight %s, flying %s, holding slot %d", player.name, player.gameMode,
					at.x, at.y, at.z, player.velocity.x + 0, player.velocity.y + 0, player.velocity.z + 0, player.allowFlight, player.flying, player.inventory.held);
			if (plugins.isPluginEnabled("NoCheatPlus")) {
				out += ", exempted from FIGHT " + NCPExemptionManager.isExempted(player.name, CheckType.FIGHT);
			}
			for (int i = 0; i < 36; i++) {
				out += player.inventory.items[i] == null ? "" : "\n  slot " + i + ": " + describe(player.inventory.items[i]);
			}
			return out;
		case "recipes":
			String recipes = "";
			for (ShapedRecipe recipe : server.recipes) {
				recipes += String.join(" ", recipe.rows) + " " + recipe.ingredients + " -> " + describe(recipe.result) + "\n";
			}
			return recipes.trim();
		}
		CommandSender from = player;
		if (words[0].equals("console")) {
			from = sender;
			words = Arrays.copyOfRange(words, 1, words.length);
		}
		if (!words[0].startsWith("/")) {
			return "Lines: join NAME, op, gamemode MODE, hold SLOT, look YAW PITCH, /COMMAND ARGS, console /COMMAND ARGS, rightclick, leftclick, fly, fall, move X Y Z, status, recipes";
		}
		String label = words[0].substring(1);
		for (Plugin plugin : plugins.plugins.values()) {
			if (((Map<?, ?>) plugin.getDescription().yaml.get("commands")).containsKey(label)) {
				plugin.onCommand(from, new Command(), label, Arrays.copyOfRange(words, 1, words.length));
				return "";
			}
		}
		from.sendMessage("Unknown command");
		return "";
	}

	private static String describe(ItemStack item) {
		return item.amount + " " + item.type + " \"" + Objects.toString(item.meta.displayName, "").replaceAll("\u00a7.", "") + "\" " + item.meta.enchantments;
	}
}
