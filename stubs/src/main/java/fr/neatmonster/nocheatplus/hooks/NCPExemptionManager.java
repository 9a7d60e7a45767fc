// Stand-in for NoCheatPlus's NCPExemptionManager.
package fr.neatmonster.nocheatplus.hooks;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

import fr.neatmonster.nocheatplus.checks.CheckType;

public class NCPExemptionManager {
	private static final Set<String> exempted = new HashSet<String>();

	public static void exemptPermanently(Player player, CheckType type) {
		exempted.add(player.getName() + " " + type);
	}

	/**
	 * Takes a name; NoCheatPlus's own isExempted takes a Player or UUID.
	 */
	public static boolean isExempted(String name, CheckType type) {
		return exempted.contains(name + " " + type);
	}

	public static void unexempt(Player player, CheckType type) {
		exempted.remove(player.getName() + " " + type);
	}
}
