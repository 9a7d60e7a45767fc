// Stand-in for Bukkit's Block, in a flat world: stone below y 64, air above.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final int x, y, z;

	public Block(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(BlockFace face) {
		return new Block(x, y - 1, z);
	}

	public Material getType() {
		return y < 64 ? Material.STONE : Material.AIR;
	}

	public Location getLocation() {
		return new Location(x, y, z, 0, 0);
	}
}
