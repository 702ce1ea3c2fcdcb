// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** The one player of the stand-in server; all it is told or hears is printed at once. */
public class Player extends Entity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>();
	private final List<Sound> sounds = new ArrayList<>();
	private boolean op;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}

	/** Every permission is the op's alone. */
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
		System.out.println("[" + name + " hears] " + sound + " volume " + volume + " pitch " + pitch);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isOp() {
		return op;
	}

	public List<String> getMessages() {
		return messages;
	}

	public List<Sound> getSounds() {
		return sounds;
	}

	@Override
	public String toString() {
		return name;
	}
}
