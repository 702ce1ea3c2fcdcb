// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Boat extends Entity {
	public Boat(Location location) {
		super(location);
	}
}
