// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.event.entity;

import org.bukkit.entity.Horse;

public class HorseJumpEvent {
	private final Horse horse;

	public HorseJumpEvent(Horse horse) {
		this.horse = horse;
	}

	public Horse getEntity() {
		return horse;
	}
}
