// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.event.vehicle;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class VehicleBlockCollisionEvent {
	private final Entity vehicle;
	private final Block block;

	public VehicleBlockCollisionEvent(Entity vehicle, Block block) {
		this.vehicle = vehicle;
		this.block = block;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public Block getBlock() {
		return block;
	}
}
