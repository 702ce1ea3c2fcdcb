// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.inventory.ItemStack;

public class World {
	private final List<Entity> entities = new ArrayList<>();
	private final Map<List<Integer>, Material> blocks = new HashMap<>();
	private final List<Map.Entry<ItemStack, Location>> drops = new ArrayList<>();

	public Entity spawnEntity(Location loc, EntityType type) {
		Entity entity = type == EntityType.HORSE ? new Horse(loc) : new Boat(loc);
		entities.add(entity);
		return entity;
	}

	public void dropItem(Location loc, ItemStack item) {
		drops.add(Map.entry(item, loc));
	}

	public List<Entity> getEntities() {
		return entities;
	}

	/** Items lying in the world, each with where it was dropped. */
	public List<Map.Entry<ItemStack, Location>> getDrops() {
		return drops;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(new Location(this, x, y, z, 0, 0), blocks.getOrDefault(List.of(x, y, z), Material.AIR));
	}

	public void setBlock(int x, int y, int z, Material type) {
		blocks.put(List.of(x, y, z), type);
	}
}
