// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private short durability;

	public ItemStack(Material type) {
		this.type = type;
	}

	public ItemStack(ItemStack stack) {
		this.type = stack.type;
		this.durability = stack.durability;
	}

	public Material getType() {
		return type;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public short getDurability() {
		return durability;
	}

	@Override
	public boolean equals(Object other) {
		// Compares only type and durability; Bukkit's equals also compares amount and item meta.
		return other instanceof ItemStack stack && stack.type == type && stack.durability == durability;
	}

	@Override
	public int hashCode() {
		return type.hashCode() * 31 + durability;
	}

	@Override
	public String toString() {
		return durability == 0 ? type.name() : type + ":" + durability;
	}
}
