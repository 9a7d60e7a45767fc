// Stand-in for Bukkit's ChatColor: colour codes that chat text carries after a section sign.
package org.bukkit;

public class ChatColor {
	public static final String AQUA = "\u00a7b", GOLD = "\u00a76", RED = "\u00a7c", RESET = "\u00a7r";
}
