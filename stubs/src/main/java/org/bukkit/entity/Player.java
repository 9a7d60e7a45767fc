// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;
import org.bukkit.util.Vector;

public class Player extends CommandSender implements Entity {
	public GameMode gameMode = GameMode.SURVIVAL;
	public boolean allowFlight, flying;
	public Vector velocity = new Vector(0, 0, 0);
	public Location location = new Location(0, 64, 0, 0, 0);
	public final PlayerInventory inventory = new PlayerInventory();

	public Player(String name) {
		super(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public boolean isOnline() {
		return getServer().getPlayer(name) == this;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.items[inventory.held];
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	/**
	 * Leaves flying set when flight is disallowed; Bukkit clears it.
	 */
	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	/**
	 * Bukkit instead throws when flight is not allowed.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public Location getLocation() {
		return location;
	}

	public Location getEyeLocation() {
		return new Location(location.x, location.y + 1.62, location.z, location.yaw, location.pitch);
	}
}
