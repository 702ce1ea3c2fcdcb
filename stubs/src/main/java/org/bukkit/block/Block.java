// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	private final Material type;

	public Block(Location location, Material type) {
		this.location = location;
		this.type = type;
	}

	public Location getLocation() {
		return location;
	}

	public boolean isLiquid() {
		return type == Material.WATER;
	}
}
