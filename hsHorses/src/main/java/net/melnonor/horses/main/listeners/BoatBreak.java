package net.melnonor.horses.main.listeners;

import net.melnonor.horses.main.hsHorses;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Boat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleBlockCollisionEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Handles the breaking of the boat, turning it into a horse.
 */
public class BoatBreak implements Listener {

	/**
	 * Constructor for the BoatBreak class.
	 * @param plugin hsHorses instance
	 */
    public BoatBreak(hsHorses plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    
    /**
     * Turns a boat into a horse when the boat hits a block.
     * @param e The VehicleBlockCollisionEvent when the boat collides with a block.
     */
    @EventHandler
    public void onVehicleBlockHit(VehicleBlockCollisionEvent e) {
        // Only boats react to block collisions; any other vehicle passes through unchanged.
        if (e.getVehicle() instanceof Boat) {
            // An empty boat, or one carrying a non-player, is left as it is.
            if (!(e.getVehicle().getPassenger() instanceof Player)) {
                return;
            }
            Player p = (Player) e.getVehicle().getPassenger();
            if (p.hasPermission("hshorses.change.boat")) {
                Location loc = e.getBlock().getLocation();
                World world = loc.getWorld();
                int x = loc.getBlockX();
                // The horse appears two blocks above the block that was hit, so a block at y 63
                // gives a spawn at y 65.
                int y = loc.getBlockY() + 2;
                int z = loc.getBlockZ();
                float yaw = loc.getYaw();
                float pitch = loc.getPitch();
                Location spawnLoc = new Location(world, x, y, z, yaw, pitch);
                // The boat is removed before the horse is spawned and the player is seated on it.
                e.getVehicle().remove();
                Horse h = (Horse) p.getWorld().spawnEntity(spawnLoc, EntityType.HORSE);
                h.setTamed(true);
                h.setOwner(p);
                h.setPassenger(p);
                // One saddle moves from the player to the horse.
                if (p.getInventory().contains(Material.SADDLE) == true) {
                	p.getInventory().removeItem(new ItemStack(Material.SADDLE));
                	h.getInventory().setSaddle(new ItemStack(Material.SADDLE));
                }
                // At most one barding is taken, in the order diamond, then iron, then gold.
                if (p.getInventory().contains(Material.DIAMOND_BARDING) == true) {
                	p.getInventory().removeItem(new ItemStack(Material.DIAMOND_BARDING));
                	h.getInventory().setArmor(new ItemStack(Material.DIAMOND_BARDING));
                }
                else if (p.getInventory().contains(Material.IRON_BARDING) == true) {
                	p.getInventory().removeItem(new ItemStack(Material.IRON_BARDING));
                	h.getInventory().setArmor(new ItemStack(Material.IRON_BARDING));
                }
                else if (p.getInventory().contains(Material.GOLD_BARDING) == true) {
                	p.getInventory().removeItem(new ItemStack(Material.GOLD_BARDING));
                	h.getInventory().setArmor(new ItemStack(Material.GOLD_BARDING));
                }
                
            }
        }
    }
}
