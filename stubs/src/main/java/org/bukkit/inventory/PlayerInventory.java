// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	public final ItemStack[] items = new ItemStack[36];
	public int held;

	/**
	 * Fills empty slots only, never merging like Bukkit, and returns no leftovers.
	 */
	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			for (int i = 0; i < items.length; i++) {
				if (items[i] == null) {
					items[i] = stack;
					break;
				}
			}
		}
	}

	public void removeItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			for (int i = 0, left = stack.amount; left > 0 && i < items.length; i++) {
				if (items[i] != null && items[i].type == stack.type) {
					int taken = Math.min(left, items[i].amount);
					left -= taken;
					if ((items[i].amount -= taken) == 0) {
						items[i] = null;
					}
				}
			}
		}
	}

	public boolean contains(Material material) {
		for (ItemStack item : items) {
			if (item != null && item.type == material) {
				return true;
			}
		}
		return false;
	}
}
