// Stand-in server's console, not a real server: loads the plug-in and reads the player's and the console's lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Objects;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.HorseJumpEvent;
import org.bukkit.inventory.ItemStack;

public class Console {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.enable();
		World world = server.getWorld();
		Player player = server.getPlayer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].startsWith("/")) {
					server.dispatchCommand(line.trim().substring(1));
					continue;
				}
				switch (words[0]) {
				case "op", "deop" -> player.setOp(words[0].equals("op"));
				case "give" -> player.getInventory().addItem(new ItemStack(Material.valueOf(words[1].toUpperCase())));
				case "set" -> world.setBlock(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
						Material.valueOf(words[4].toUpperCase()));
				case "boat" -> server.boatHits(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
				case "jump" -> {
					if (player.getVehicle() instanceof Horse horse) {
						server.getPluginManager().callEvent(new HorseJumpEvent(horse));
					} else System.out.println("The player is riding no horse.");
				}
				case "status" -> status(server);
				case "disable" -> server.disable();
				case "enable" -> server.enable();
				case "" -> { }
				default -> server.dispatchCommand(server.getConsoleSender(), line);
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.disable();
	}

	private static void status(Server server) {
		for (Entity entity : server.getWorld().getEntities()) {
			String line = entity.getClass().getSimpleName() + " at " + entity.getLocation() + ", passenger " + entity.getPassenger();
			if (entity instanceof Horse h) {
				line += ", " + h.getVariant() + " " + h.getColor() + " " + h.getStyle() + ", adult " + h.isAdult()
						+ ", tamed " + h.isTamed() + ", owner " + h.getOwner()
						+ ", saddle " + h.getInventory().getSaddle() + ", armour " + h.getInventory().getArmor();
			}
			System.out.println(line);
		}
		Player player = server.getPlayer();
		System.out.println("player at " + player.getLocation() + ", op " + player.isOp() + ", inventory "
				+ Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).toList());
		server.getWorld().getDrops().forEach(drop -> System.out.println("dropped " + drop.getKey() + " at " + drop.getValue()));
		server.getRecipes().forEach(recipe -> System.out.println("recipe " + recipe));
	}
}
