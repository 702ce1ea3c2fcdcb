// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.inventory;

public class HorseInventory {
	private ItemStack saddle;
	private ItemStack armor;

	public ItemStack getSaddle() {
		return saddle;
	}

	public void setSaddle(ItemStack saddle) {
		this.saddle = saddle;
	}

	public ItemStack getArmor() {
		return armor;
	}

	public void setArmor(ItemStack armor) {
		this.armor = armor;
	}
}
