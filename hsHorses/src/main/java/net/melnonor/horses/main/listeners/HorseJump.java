package net.melnonor.horses.main.listeners;

import net.melnonor.horses.main.hsHorses;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.HorseJumpEvent;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;

/**
 * Handles the event of a horse jumping. Turns the horse into a boat when liquid
 * is encountered.
 */
public class HorseJump implements Listener {

	private hsHorses plugin;

	/**
	 * Constructor for the HorseJump class.
	 * @param plugin hsHorses instance
	 */
	public HorseJump(hsHorses plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * When a horse jumps, this method will process it.
	 * @param e The horse jump event.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onHorseJump(HorseJumpEvent e) {
		// The cast requires the horse's passenger to be a Player.
		Horse horse = e.getEntity();
		Player p = (Player) horse.getPassenger();

		if (p.hasPermission("hshorses.change.horse")) {
			Location loc = horse.getLocation();
			// Liquid is tested at the horse's own block before anything is spawned or removed.
			Boolean isLiquid = loc.getBlock().isLiquid();
			World world = loc.getWorld();
			int x = loc.getBlockX();
			// The boat spawns two blocks above the horse's block, so y 62 gives y 64, and keeps
			// the horse's facing.
			int y = loc.getBlockY() + 2;
			int z = loc.getBlockZ();
			float yaw = loc.getYaw();
			float pitch = loc.getPitch();
			Location spawnLoc = new Location(world, x, y, z, yaw, pitch);

			if (isLiquid) {
				// The player is seated in the new boat before the horse is removed.
				horse.getWorld().spawnEntity(spawnLoc, EntityType.BOAT).setPassenger(p);
				// Saddle and armour are read before the horse is removed so they can be returned
				// afterwards.
				HorseInventory inv = horse.getInventory();
				ItemStack armor = inv.getArmor();
				ItemStack saddle = inv.getSaddle();
				String variant = horse.getVariant().name();
				String colour = horse.getColor().name();
				String style = horse.getStyle().name();
				p.sendMessage("Variant: " + variant + " Colour: " + colour
						+ " Style: " + style);
				horse.remove();

				if (saddle != null) {
					// A firstEmpty() of -1 means no free slot, so the item is dropped at the
					// player instead.
					if (p.getInventory().firstEmpty() != -1) {
						p.getInventory().addItem(saddle);
					} else {
						if (p.getInventory().firstEmpty() < 0) {
							p.getWorld().dropItem(p.getLocation(), saddle);
							p.sendMessage(plugin.getColouredPrefix()
									+ "Not enough space in your inventory, dropping your saddle!");
						}
					}
				}
				if (armor != null) {
					if (p.getInventory().firstEmpty() != -1) {
						p.getInventory().addItem(armor);
					} else {
						if (p.getInventory().firstEmpty() < 0) {
							p.getWorld().dropItem(p.getLocation(), armor);
							p.sendMessage(plugin.getColouredPrefix()
									+ "Not enough space in your inventory, dropping your horse barding!");
						}
					}
				}
			}
		}
	}
}
