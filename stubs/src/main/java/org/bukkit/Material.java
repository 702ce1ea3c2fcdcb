// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit;

public enum Material {
	AIR, WATER, SADDLE, LEATHER, STRING, IRON_INGOT, IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK,
	IRON_BARDING, GOLD_BARDING, DIAMOND_BARDING, MONSTER_EGG, NAME_TAG, EGG, LEASH, PAPER
}
