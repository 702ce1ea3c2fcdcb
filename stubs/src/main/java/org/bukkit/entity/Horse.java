// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.HorseInventory;

public class Horse extends Entity {
	public enum Variant {
		HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE
	}

	public enum Color {
		WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN
	}

	public enum Style {
		NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS
	}

	private final HorseInventory inventory = new HorseInventory();
	private Variant variant = Variant.HORSE;
	private Color color = Color.WHITE;
	private Style style = Style.NONE;
	/**
	 * A horse here is a foal until setAdult is called, unlike Bukkit, where a spawned horse starts
	 * adult.
	 */
	private boolean adult;
	private boolean tamed;
	private Player owner;

	public Horse(Location location) {
		super(location);
	}

	public void setAdult() {
		adult = true;
	}

	public boolean isAdult() {
		return adult;
	}

	public void setTamed(boolean tamed) {
		this.tamed = tamed;
	}

	public boolean isTamed() {
		return tamed;
	}

	public void setOwner(Player owner) {
		this.owner = owner;
	}

	public Player getOwner() {
		return owner;
	}

	public void setVariant(Variant variant) {
		this.variant = variant;
	}

	public Variant getVariant() {
		return variant;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	public Style getStyle() {
		return style;
	}

	public HorseInventory getInventory() {
		return inventory;
	}
}
