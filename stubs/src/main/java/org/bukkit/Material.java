// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, STONE, REDSTONE, BLAZE_ROD, EMERALD, DIAMOND_BLOCK, FEATHER, OBSIDIAN;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
