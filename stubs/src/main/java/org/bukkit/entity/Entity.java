// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private Location location;
	private Entity passenger;
	private Entity vehicle;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Entity getPassenger() {
		return passenger;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	/** Seats the entity here, taking it off any vehicle it was on and moving it to this one. */
	public void setPassenger(Entity entity) {
		if (entity.vehicle != null) {
			entity.vehicle.passenger = null;
		}
		passenger = entity;
		entity.vehicle = this;
		entity.location = location;
	}

	/** Takes the entity out of its world; a passenger stays where it is, on nothing. */
	public void remove() {
		if (passenger != null) {
			passenger.vehicle = null;
			passenger = null;
		}
		getWorld().getEntities().remove(this);
	}
}
