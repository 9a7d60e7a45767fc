/*
 * Runs the plugin through Console, which builds a server over a fresh temporary plugins folder,
 * loads the plugin and turns text lines such as joins, commands, clicks, falls and moves into
 * events. Tests then check the player's public fields, inventory and messages, and the server's
 * recipes. Each new Console enables the plugin again, which is how the config tests see a
 * rewritten config.yml take effect.
 */
package me.Daldaro.ElectricStaff;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.Console;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPExemptionManager;

public class ElectricStaffTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Console console;

	/**
	 * Returns only the last line's output, so run("rightclick", "fly") reports just the flight
	 * toggle.
	 */
	private String run(String... lines) {
		String out = "";
		for (String line : lines) {
			out = console.run(line);
		}
		return out;
	}

	/**
	 * Steve joins, is opped, gets the staff and then the fuel, looks straight up and right-clicks;
	 * the flag enables NoCheatPlus before this plugin.
	 */
	private Player launch(boolean noCheatPlus) throws Exception {
		console = new Console(folder.getRoot(), noCheatPlus);
		run("join Steve", "op", "/elecsgive electric_staff", "/elecsgive fuel", "look 0 -90", "rightclick");
		return console.player;
	}

	/**
	 * Plugins folder, then plugin name, then config.yml: the path JavaPlugin reads and writes.
	 */
	private File config() {
		return new File(folder.getRoot(), "ElectricStaff/config.yml");
	}

	private static String lastMessage(Player p) {
		return p.messages.get(p.messages.size() - 1);
	}

	@Test
	public void enableAddsRecipeUnlessConfigTurnsItOff() throws Exception {
		console = new Console(folder.getRoot(), false);
		// describe strips colour codes, so the name reads plainly here; the next line checks the
		// raw AQUA prefix.
		assertEquals("EDE FBF FOF {E=EMERALD, D=DIAMOND_BLOCK, F=FEATHER, B=BLAZE_ROD, O=OBSIDIAN} -> 1 BLAZE_ROD \"Electric Staff\" {PROTECTION_FALL=10}", run("recipes"));
		assertEquals(ChatColor.AQUA + "Electric Staff", console.server.recipes.get(0).result.getItemMeta().getDisplayName());
		// saveDefaultConfig copies only when no file exists, so this text survives the next
		// enable.
		Files.write(config().toPath(), "crafting: false\nfuel: REDSTONE\n".getBytes());
		console = new Console(folder.getRoot(), false);
		assertTrue(console.server.recipes.isEmpty());
		Files.write(config().toPath(), "fuel: REDSTONE\n".getBytes());
		console = new Console(folder.getRoot(), false);
		assertEquals(1, console.server.recipes.size());
	}

	@Test
	public void disableWritesMissingConfig() throws Exception {
		console = new Console(folder.getRoot(), false);
		assertTrue(config().delete());
		console.server.disable(console.plugin);
		assertTrue(config().exists());
	}

	@Test
	public void rightClickWithStaffLaunchesAndBurnsFuel() throws Exception {
		Player p = launch(false);
		// The 64 fuel as given (see the final check in this test), one lower after the launch.
		assertEquals(63, p.inventory.items[1].amount);
		// Pitch -90 gives direction (0, 1, 0), but z comes out near 6e-17 in doubles, hence the
		// tolerance.
		assertEquals(0, p.velocity.x, 1e-9);
		assertEquals(2, p.velocity.y, 1e-9);
		assertEquals(0, p.velocity.z, 1e-9);
		assertTrue(p.allowFlight);
		assertFalse(p.flying);
		p.inventory.items[1] = null;
		run("rightclick");
		assertEquals("You are out of fuel!", lastMessage(p));
		assertFalse(p.allowFlight);
		// The new fuel fills slot 1, the first empty slot; look 0 0 faces +z, so the expected z
		// velocity is 2.
		run("/elecsgive fuel", "gamemode creative", "look 0 0", "rightclick");
		assertEquals(2, p.velocity.z, 1e-9);
		run("gamemode survival", "leftclick");
		// An unnamed, unenchanted rod; 64 afterwards shows the creative launch, the left click and
		// this rod burned no fuel.
		p.inventory.items[0] = new ItemStack(Material.BLAZE_ROD);
		run("rightclick");
		assertEquals(64, p.inventory.items[1].amount);
	}

	@Test
	public void flightToggleIsCancelledOnlyAfterFuelledLaunch() throws Exception {
		console = new Console(folder.getRoot(), false);
		// No launch yet: the toggle is not cancelled, and with flight not allowed Console leaves
		// flying false.
		assertEquals("flying false", run("join Steve", "op", "/elecsgive electric_staff", "/elecsgive fuel", "fly"));
		assertEquals("flight toggle cancelled", run("rightclick", "fly"));
	}

	@Test
	public void firstFallAfterFuelledLaunchIsAbsorbed() throws Exception {
		launch(false);
		assertEquals("fall damage cancelled", run("fall"));
		assertEquals("fall damage taken", run("fall"));
		assertEquals("fall damage taken", run("gamemode creative", "rightclick", "fall"));
	}

	@Test
	public void movingOverGroundTakesFlightAway() throws Exception {
		Player p = launch(false);
		// Console hands the move event the position before the step: (0, 64, 0) with stone below
		// here, then (0, 100, 0) with air below on the next move.
		run("move 0 100 0");
		assertFalse(p.allowFlight);
		run("rightclick", "move 0 101 0");
		assertTrue(p.allowFlight);
	}

	@Test
	public void elecsgiveGivesStaffOrFuelToPermittedPlayers() throws Exception {
		Player p = launch(false);
		assertTrue(run("status").endsWith("slot 0: 1 BLAZE_ROD \"Electric Staff\" {PROTECTION_FALL=10}\n  slot 1: 63 REDSTONE \"\" {}"));
		run("/elecsgive");
		assertEquals("Please enter a valid item name to give!", lastMessage(p));
		// Alex is not op, so the permission check fails and Alex's slot 0 stays empty.
		run("join Alex", "/elecsgive fuel", "/elecsgive electric_staff");
		assertNull(console.player.inventory.items[0]);
	}

	@Test
	public void elecsflyLetsLaunchedPlayerFly() throws Exception {
		Player p = launch(false);
		run("/elecsfly");
		assertTrue(p.allowFlight && p.flying);
		assertEquals("flying true", run("fly"));
	}

	@Test
	public void elecsresetTakesPlayerOutOfTheMap() throws Exception {
		Player p = launch(false);
		run("/elecsreset Steve");
		assertFalse(p.allowFlight);
		assertEquals("fall damage taken", run("fall"));
		run("/elecsreset");
		assertEquals("Please use like this: /elecsreset player!", lastMessage(p));
		// The console sender, which is op, issues these two commands after Steve's relaunch.
		assertEquals("fall damage taken", run("rightclick", "console /elecsreset Steve", "console /elecsfly", "fall"));
		assertEquals("Steve was removed from the electric staff hashmap!", console.sender.messages.get(0));
	}

	@Test
	public void noCheatPlusListenerExemptsLaunchedPlayersFromFight() throws Exception {
		console = new Console(folder.getRoot(), false);
		assertNull(((ElectricStaff) console.plugin).els.getNoCheatPlus());
		// NoCheatPlus is enabled first, so it is registered by name when this plugin enables.
		launch(true);
		assertSame(console.server.getPluginManager().getPlugin("NoCheatPlus"), ((ElectricStaff) console.plugin).els.getNoCheatPlus());
		assertTrue(NCPExemptionManager.isExempted("Steve", CheckType.FIGHT));
		// The event's starting position is (0, 64, 0), over stone.
		run("move 0 70 0");
		assertFalse(NCPExemptionManager.isExempted("Steve", CheckType.FIGHT));
		run("rightclick", "fall");
		assertFalse(NCPExemptionManager.isExempted("Steve", CheckType.FIGHT));
		assertEquals("fall damage taken", run("rightclick", "/elecsreset Steve", "fall"));
		console.player.inventory.items[0] = new ItemStack(Material.BLAZE_ROD);
		assertEquals("fall damage taken", run("rightclick", "fall"));
	}
}
