// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots, each empty (null) or holding one stack. */
public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public boolean contains(Material type) {
		for (ItemStack item : slots) {
			if (item != null && item.getType() == type) {
				return true;
			}
		}
		return false;
	}

	/** Empties, for each item, the first slot that holds the same item. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < slots.length; i++) {
				if (item.equals(slots[i])) {
					slots[i] = null;
					break;
				}
			}
		}
	}

	/** The first empty slot, or -1 when all are full. */
	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** Puts each item into the first empty slot; an item with no slot left is not taken. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = firstEmpty();
			if (slot >= 0) {
				slots[slot] = item;
			}
		}
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}
}
