/*
 * When a ridden horse jumps while standing in liquid and its rider has the change permission, the
 * horse is swapped for a boat carrying the rider, and its saddle and armor go back to the rider or
 * drop at the rider's feet.
 */
package net.melnonor.horses.main.listeners;

import net.melnonor.horses.main.hsHorses;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.HorseJumpEvent;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;

public class HorseJump implements Listener {
	
	
private hsHorses plugin;
	
	/**
	 * Events are registered in the constructor, so creating one instance is enough to start
	 * receiving horse jump events.
	 */
	public HorseJump(hsHorses plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		
	}
	
	@EventHandler
	public void onHorseJump(HorseJumpEvent e){
		Horse horse = e.getEntity();
		Player p = (Player) horse.getPassenger();
		
		if (p.hasPermission("hshorses.change.horse")) {
			
			Location loc = horse.getLocation();
			Boolean isLiquid = loc.getBlock().isLiquid();
			Location pLoc = p.getLocation();
			
			//if the ground the horse is on, is liquid
			if (isLiquid ) {
				
				EntityType boat = EntityType.BOAT;
				horse.getWorld().spawnEntity(loc, boat).setPassenger(p);
				// The saddle and armor are read before remove() so they can still be handed back
				// once the horse is gone.
				HorseInventory inv = horse.getInventory();
				ItemStack armor = inv.getArmor();
				ItemStack saddle = inv.getSaddle();
				horse.remove();
				
				if (saddle != null) {
					// firstEmpty() returns -1 when no slot is free, so each item is either added
					// or dropped, never both.
					if (p.getInventory().firstEmpty() != -1){
						p.getInventory().addItem(new ItemStack[] {saddle});
					}
					else if(p.getInventory().firstEmpty() < 0) {
						p.getWorld().dropItem(pLoc, saddle);
						p.sendMessage(plugin.getColouredPrefix() + "Not enough space in your inventory, dropping your saddle!");
					}
				}
				if (armor != null) {
					if (p.getInventory().firstEmpty() != -1)
						p.getInventory().addItem(new ItemStack[] {armor});
					else if(p.getInventory().firstEmpty() < 0) {
						p.getWorld().dropItem(pLoc, armor);
						p.sendMessage(plugin.getColouredPrefix() + "Not enough space in your inventory, dropping your horse barding!");
					
				}
				
			}

			}
			
		}
	}
	
}
