// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
