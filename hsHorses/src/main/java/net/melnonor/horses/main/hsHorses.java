/*
 * A Bukkit plugin that adds horse-related crafting recipes and an /hs command for reloading, help
 * and spawning tamed adult horses. onEnable writes the default config, creates the two listener
 * objects, then registers each recipe whose boolean flag under "recipes" is true and records its
 * result in recipeResults. onDisable walks the server's recipe list, removes entries whose result
 * equals a recorded stack, and empties the list. onCommand sorts the arguments into help, reload
 * or spawn; normal horses go through spawnNormal, and the other variants are built inline.
 */
package net.melnonor.horses.main;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import net.melnonor.horses.main.listeners.BoatBreak;
import net.melnonor.horses.main.listeners.HorseJump;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class hsHorses extends JavaPlugin {
	/**
	 * Taken from the plugin while the field is initialised, so every method logs through the same
	 * logger.
	 */
	Logger log = getLogger();
	// The results of the recipes added in onEnable, so that onDisable removes only those.
	private final List<ItemStack> recipeResults = new ArrayList<ItemStack>();

	@Override
	public void onEnable() {
		log.info("hsHorses enabled!");

		// Writes the bundled config.yml only if none exists yet, so the flag reads below see
		// either the default or the admin's edits.
		this.saveDefaultConfig();

		// Both objects get the plugin instance and are not stored here.
		new HorseJump(this);
		new BoatBreak(this);

		// A missing key reads as false, so a recipe is added only when its flag is explicitly
		// true.
		if (this.getConfig().getBoolean("recipes.saddle")) {
			ShapedRecipe SADDLE = new ShapedRecipe(new ItemStack(Material.SADDLE));

			// Rows run from top to bottom and spaces are empty slots: leather across the top,
			// string-leather-string in the middle, iron ingots in the two bottom corners.
			SADDLE.shape(new String[] { "AAA", "BAB", "C C" });
			SADDLE.setIngredient('A', Material.LEATHER);
			SADDLE.setIngredient('B', Material.STRING);
			SADDLE.setIngredient('C', Material.IRON_INGOT);

			this.getServer().addRecipe(SADDLE);
			recipeResults.add(SADDLE.getResult());

			log.info("Saddle recipe added!");
		}
		// The three barding recipes share one shape and differ only in the block used, so a change
		// to one shape should be mirrored in the others.
		if (this.getConfig().getBoolean("recipes.bardings.iron")) {
			ShapedRecipe IRON_BARDING = new ShapedRecipe(new ItemStack(Material.IRON_BARDING));

			// Eight blocks form an L around a saddle in the centre; the top-left and top-middle
			// slots stay empty.
			IRON_BARDING.shape(new String[] { "  A", "ABA", "AAA" });
			IRON_BARDING.setIngredient('A', Material.IRON_BLOCK);
			IRON_BARDING.setIngredient('B', Material.SADDLE);

			this.getServer().addRecipe(IRON_BARDING);
			recipeResults.add(IRON_BARDING.getResult());

			log.info("Iron barding recipe added!");
		}
		if (this.getConfig().getBoolean("recipes.bardings.gold")) {
			ShapedRecipe GOLD_BARDING = new ShapedRecipe(new ItemStack(Material.GOLD_BARDING));

			GOLD_BARDING.shape(new String[] { "  A", "ABA", "AAA" });
			GOLD_BARDING.setIngredient('A', Material.GOLD_BLOCK);
			GOLD_BARDING.setIngredient('B', Material.SADDLE);

			this.getServer().addRecipe(GOLD_BARDING);
			recipeResults.add(GOLD_BARDING.getResult());

			log.info("Gold barding recipe added!");
		}
		if (this.getConfig().getBoolean("recipes.bardings.diamond")) {
			ShapedRecipe DIAMOND_BARDING = new ShapedRecipe(new ItemStack(Material.DIAMOND_BARDING));

			DIAMOND_BARDING.shape(new String[] { "  A", "ABA", "AAA" });
			DIAMOND_BARDING.setIngredient('A', Material.DIAMOND_BLOCK);
			DIAMOND_BARDING.setIngredient('B', Material.SADDLE);

			this.getServer().addRecipe(DIAMOND_BARDING);
			recipeResults.add(DIAMOND_BARDING.getResult());

			log.info("Diamond barding recipe added!");
		}

		// The egg stack is built outside the flag check, but it is only used when the horse egg
		// recipe is enabled. Its durability is a fixed data value carried into the recipe result.
		ItemStack HorseEgg = new ItemStack(Material.MONSTER_EGG);
		HorseEgg.setDurability((short) 100);

		// The result is a copy of HorseEgg, so it keeps that durability, and onDisable's equality
		// match must compare the same value.
		if (this.getConfig().getBoolean("recipes.horse_egg")) {
			ShapedRecipe HORSE_EGG = new ShapedRecipe(new ItemStack(HorseEgg));

			HORSE_EGG.shape(new String[] { "ABA", "ACA", "ADA" });
			HORSE_EGG.setIngredient('A', Material.LEATHER);
			HORSE_EGG.setIngredient('B', Material.NAME_TAG);
			HORSE_EGG.setIngredient('C', Material.EGG);
			HORSE_EGG.setIngredient('D', Material.LEASH);

			this.getServer().addRecipe(HORSE_EGG);
			recipeResults.add(HORSE_EGG.getResult());

			log.info("Horse egg recipe added!");
		}
		// A single vertical column of three leather, placed in the middle column of the grid.
		if (this.getConfig().getBoolean("recipes.leash")) {
			ShapedRecipe LEASH = new ShapedRecipe(new ItemStack(Material.LEASH));

			LEASH.shape(new String[] { " A ", " A ", " A " });
			LEASH.setIngredient('A', Material.LEATHER);

			this.getServer().addRecipe(LEASH);
			recipeResults.add(LEASH.getResult());

			log.info("Leash recipe added!");
		}
		if (this.getConfig().getBoolean("recipes.name_tag")) {
			ShapedRecipe NAME_TAG = new ShapedRecipe(new ItemStack(Material.NAME_TAG));

			// String in the top-right corner and paper on the diagonal below it, giving a
			// three-slot diagonal.
			NAME_TAG.shape(new String[] { "  A", " C ", "C  " });
			NAME_TAG.setIngredient('A', Material.STRING);
			NAME_TAG.setIngredient('C', Material.PAPER);

			this.getServer().addRecipe(NAME_TAG);
			recipeResults.add(NAME_TAG.getResult());

			log.info("Name tag recipe added!");
		}
	}

	@Override
	public void onDisable() {
		log.info("hsHorses disabled!");

		// Removes only the recipes added in onEnable, found by their results. Enabling again
		// re-adds this plugin's recipes from the flags.
		Iterator<Recipe> recipes = this.getServer().recipeIterator();
		while (recipes.hasNext()) {
			// Matching uses ItemStack equality on the result (type, data, meta and amount), so any
			// server recipe with an equal result is removed too.
			if (recipeResults.contains(recipes.next().getResult())) {
				recipes.remove();
			}
		}
		// Emptied so that a later onEnable starts from an empty list and records only the recipes
		// it adds.
		recipeResults.clear();
	}
	
	/**
	 * Gray brackets around the plugin name in dark aqua, with a trailing space, so callers can
	 * append message text directly.
	 */
	public String getColouredPrefix() {
		return ChatColor.GRAY + "[" + ChatColor.DARK_AQUA + "hsHorses" + ChatColor.GRAY + "] ";
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// The method returns false only for other command names, which lets Bukkit show its usage
		// text; every /hs path returns true.
		if (cmd.getName().equalsIgnoreCase("hs")) {
			// The console and command blocks have no location, so reload is all they may run.
			if (!(sender instanceof Player) && !(args.length == 1 && args[0].equalsIgnoreCase("reload"))) {
				sender.sendMessage(getColouredPrefix() + "Only players can use this command!");
				return true;
			}
			// Taken as the player's location up front; every spawn below uses this spot.
			Player p = sender instanceof Player ? (Player) sender : null;
			// loc and p are null only for a non-player sender, and the guard above lets such a
			// sender reach only the reload branch, where neither is used.
			Location loc = p == null ? null : p.getLocation();

			// A bare /hs shows the same help as /hs help, but prints a longer spawn usage line.
			if (args.length == 0) {
				if (p.hasPermission("hshorses.help")) {
					p.playSound(p.getLocation(), Sound.HORSE_BREATHE, 1, 0);
					p.sendMessage(getColouredPrefix() + "Commands:");
					p.sendMessage(ChatColor.GRAY + "- /hs reload");
					p.sendMessage(ChatColor.GRAY + "- /hs spawn <type> <colour> <style> <params>");
				} else p.sendMessage(getColouredPrefix() + "Access denied.");
			} else if (args.length == 1) {
				// Reload is checked against sender, not p, because it is the one branch the
				// console may reach. It only rereads the config; recipes change only on the next
				// enable.
				if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("hshorses.reload")) {
						this.reloadConfig();
						sender.sendMessage(getColouredPrefix() + "Reloaded!");
					} else sender.sendMessage(getColouredPrefix() + "Access denied!");
				} else if (args[0].equalsIgnoreCase("help")) {
					if (p.hasPermission("hshorses.help")) {
						p.playSound(p.getLocation(), Sound.HORSE_BREATHE, 1, 0);
						p.sendMessage(getColouredPrefix() + "Commands:");
						p.sendMessage(ChatColor.GRAY + "- /hs reload");
						p.sendMessage(ChatColor.GRAY + "- /hs spawn <type>");
					} else p.sendMessage(getColouredPrefix() + "Access denied.");
				} else p.sendMessage(getColouredPrefix() + "This is not a registered command!");
			} else if (args.length > 1) {
				// Any first word other than spawn with two or more arguments falls to the usage
				// message at the end.
				if (args[0].equalsIgnoreCase("spawn")){
					// For example, /hs spawn normal bay sooty gives args spawn, normal, bay,
					// sooty; length 4 passes the check, bay picks BROWN and sooty picks
					// BLACK_DOTS. Arguments after the fourth are ignored.
					if (args[1].equalsIgnoreCase("normal")) {
						// colour and style are both required for normal horses
						if (args.length < 4) {
							p.sendMessage(getColouredPrefix() + "Use /hs spawn <variant> <colour> <style> <params>");
						} else if (args[2].equalsIgnoreCase("white")) {
							// Each colour uses the same five style words: plain or none to NONE,
							// paint to WHITEFIELD, sooty to BLACK_DOTS, blaze to WHITE, snowflake
							// to WHITE_DOTS.
							if (args[3].equalsIgnoreCase("plain") || args[3].equalsIgnoreCase("none")) {
								spawnNormal(loc, Horse.Color.WHITE, Horse.Style.NONE);
							} else if (args[3].equalsIgnoreCase("paint")) {
								spawnNormal(loc, Horse.Color.WHITE, Horse.Style.WHITEFIELD);
							} else if (args[3].equalsIgnoreCase("sooty")) {
								spawnNormal(loc, Horse.Color.WHITE, Horse.Style.BLACK_DOTS);
							} else if (args[3].equalsIgnoreCase("blaze")) {
								spawnNormal(loc, Horse.Color.WHITE, Horse.Style.WHITE);
							} else if (args[3].equalsIgnoreCase("snowflake")) {
								spawnNormal(loc, Horse.Color.WHITE, Horse.Style.WHITE_DOTS);
							} else p.sendMessage(getColouredPrefix() + "Invalid pattern!");
						} else if (args[2].equalsIgnoreCase("buckskin")) {
							if (args[3].equalsIgnoreCase("plain") || args[3].equalsIgnoreCase("none")) {
								spawnNormal(loc, Horse.Color.CREAMY, Horse.Style.NONE);
							} else if (args[3].equalsIgnoreCase("paint")) {
								spawnNormal(loc, Horse.Color.CREAMY, Horse.Style.WHITEFIELD);
							} else if (args[3].equalsIgnoreCase("sooty")) {
								spawnNormal(loc, Horse.Color.CREAMY, Horse.Style.BLACK_DOTS);
							} else if (args[3].equalsIgnoreCase("blaze")) {
								spawnNormal(loc, Horse.Color.CREAMY, Horse.Style.WHITE);
							} else if (args[3].equalsIgnoreCase("snowflake")) {
								spawnNormal(loc, Horse.Color.CREAMY, Horse.Style.WHITE_DOTS);
							} else p.sendMessage(getColouredPrefix() + "Invalid pattern!");
						} else if (args[2].equalsIgnoreCase("darkbay")) {
							if (args[3].equalsIgnoreCase("plain") || args[3].equalsIgnoreCase("none")) {
								spawnNormal(loc, Horse.Color.DARK_BROWN, Horse.Style.NONE);
							} else if (args[3].equalsIgnoreCase("paint")) {
								spawnNormal(loc, Horse.Color.DARK_BROWN, Horse.Style.WHITEFIELD);
							} else if (args[3].equalsIgnoreCase("sooty")) {
								spawnNormal(loc, Horse.Color.DARK_BROWN, Horse.Style.BLACK_DOTS);
							} else if (args[3].equalsIgnoreCase("blaze")) {
								spawnNormal(loc, Horse.Color.DARK_BROWN, Horse.Style.WHITE);
							} else if (args[3].equalsIgnoreCase("snowflake")) {
								spawnNormal(loc, Horse.Color.DARK_BROWN, Horse.Style.WHITE_DOTS);
							} else p.sendMessage(getColouredPrefix() + "Invalid pattern!");
						} else if (args[2].equalsIgnoreCase("bay")) {
							if (args[3].equalsIgnoreCase("plain") || args[3].equalsIgnoreCase("none")) {
								spawnNormal(loc, Horse.Color.BROWN, Horse.Style.NONE);
							} else if (args[3].equalsIgnoreCase("paint")) {
								spawnNormal(loc, Horse.Color.BROWN, Horse.Style.WHITEFIELD);
							} else if (args[3].equalsIgnoreCase("sooty")) {
								spawnNormal(loc, Horse.Color.BROWN, Horse.Style.BLACK_DOTS);
							} else if (args[3].equalsIgnoreCase("blaze")) {
								spawnNormal(loc, Horse.Color.BROWN, Horse.Style.WHITE);
							} else if (args[3].equalsIgnoreCase("snowflake")) {
								spawnNormal(loc, Horse.Color.BROWN, Horse.Style.WHITE_DOTS);
							} else p.sendMessage(getColouredPrefix() + "Invalid pattern!");
						} else if (args[2].equalsIgnoreCase("gray")) {
							if (args[3].equalsIgnoreCase("plain") || args[3].equalsIgnoreCase("none")) {
								spawnNormal(loc, Horse.Color.GRAY, Horse.Style.NONE);
							} else if (args[3].equalsIgnoreCase("paint")) {
								spawnNormal(loc, Horse.Color.GRAY, Horse.Style.WHITEFIELD);
							} else if (args[3].equalsIgnoreCase("sooty")) {
								spawnNormal(loc, Horse.Color.GRAY, Horse.Style.BLACK_DOTS);
							} else if (args[3].equalsIgnoreCase("blaze")) {
								spawnNormal(loc, Horse.Color.GRAY, Horse.Style.WHITE);
							} else if (args[3].equalsIgnoreCase("snowflake")) {
								spawnNormal(loc, Horse.Color.GRAY, Horse.Style.WHITE_DOTS);
							} else p.sendMessage(getColouredPrefix() + "Invalid pattern!");
						} else if (args[2].equalsIgnoreCase("chestnut")) {
							if (args[3].equalsIgnoreCase("plain") || args[3].equalsIgnoreCase("none")) {
								spawnNormal(loc, Horse.Color.CHESTNUT, Horse.Style.NONE);
							} else if (args[3].equalsIgnoreCase("paint")) {
								spawnNormal(loc, Horse.Color.CHESTNUT, Horse.Style.WHITEFIELD);
							} else if (args[3].equalsIgnoreCase("sooty")) {
								spawnNormal(loc, Horse.Color.CHESTNUT, Horse.Style.BLACK_DOTS);
							} else if (args[3].equalsIgnoreCase("blaze")) {
								spawnNormal(loc, Horse.Color.CHESTNUT, Horse.Style.WHITE);
							} else if (args[3].equalsIgnoreCase("snowflake")) {
								spawnNormal(loc, Horse.Color.CHESTNUT, Horse.Style.WHITE_DOTS);
							} else p.sendMessage(getColouredPrefix() + "Invalid pattern!");
						} else if (args[2].equalsIgnoreCase("black")) {
							if (args[3].equalsIgnoreCase("plain") || args[3].equalsIgnoreCase("none")) {
								spawnNormal(loc, Horse.Color.BLACK, Horse.Style.NONE);
							} else if (args[3].equalsIgnoreCase("paint")) {
								spawnNormal(loc, Horse.Color.BLACK, Horse.Style.WHITEFIELD);
							} else if (args[3].equalsIgnoreCase("sooty")) {
								spawnNormal(loc, Horse.Color.BLACK, Horse.Style.BLACK_DOTS);
							} else if (args[3].equalsIgnoreCase("blaze")) {
								spawnNormal(loc, Horse.Color.BLACK, Horse.Style.WHITE);
							} else if (args[3].equalsIgnoreCase("snowflake")) {
								spawnNormal(loc, Horse.Color.BLACK, Horse.Style.WHITE_DOTS);
							} else p.sendMessage(getColouredPrefix() + "Invalid pattern!");
						} else p.sendMessage(getColouredPrefix() + "Invalid colour!");
					} else if (args[1].equalsIgnoreCase("zombie") || args[1].equalsIgnoreCase("undead")) {
						// zombie and undead are two spellings for the same undead variant and
						// share one permission node.
						if (p.hasPermission("hshorses.spawn.undead")) {
							// Spawned in the player's world at the spot taken when the command
							// started; colour and style are not set for these variants.
							Horse h = (Horse) p.getWorld().spawnEntity(loc, EntityType.HORSE);
							h.setAdult();
							h.setVariant(Horse.Variant.UNDEAD_HORSE);
							h.setTamed(true);
						} else p.sendMessage(getColouredPrefix() + "Access denied!");
					} else if (args[1].equalsIgnoreCase("skeletal")) {
						if (p.hasPermission("hshorses.spawn.skeletal")) {
							Horse h = (Horse) p.getWorld().spawnEntity(loc, EntityType.HORSE);
							h.setAdult();
							h.setVariant(Horse.Variant.SKELETON_HORSE);
							h.setTamed(true);
						} else p.sendMessage(getColouredPrefix() + "Access denied!");
					} else if (args[1].equalsIgnoreCase("mule")) {
						if (p.hasPermission("hshorses.spawn.mule")) {
							Horse h = (Horse) p.getWorld().spawnEntity(loc, EntityType.HORSE);
							h.setAdult();
							h.setVariant(Horse.Variant.MULE);
							h.setTamed(true);
						} else p.sendMessage(getColouredPrefix() + "Access denied!");
					} else if (args[1].equalsIgnoreCase("donkey")) {
						if (p.hasPermission("hshorses.spawn.donkey")) {
							Horse h = (Horse) p.getWorld().spawnEntity(loc, EntityType.HORSE);
							h.setAdult();
							h.setVariant(Horse.Variant.DONKEY);
							h.setTamed(true);
						} else p.sendMessage(getColouredPrefix() + "Access denied!");
					} else p.sendMessage(getColouredPrefix() + "Invalid type!");
				} else p.sendMessage(getColouredPrefix() + "Use /hs spawn <variant> <colour> <style> <params>");
			}

			// Reached by every /hs path, including refusals and unknown arguments, so Bukkit never
			// prints the command usage for /hs.
			return true;
		}

		return false; 
	}

	// Spawns a normal horse at loc like the other types: adult, given its variant, tamed.
	private void spawnNormal(Location loc, Horse.Color colour, Horse.Style style) {
		// The world comes from the location rather than a player, so this works for any loc that
		// carries a world.
		Horse h = (Horse) loc.getWorld().spawnEntity(loc, EntityType.HORSE);
		// The variant is set before colour and style, so these two calls act on a horse that is
		// already the normal variant.
		h.setAdult();
		h.setVariant(Horse.Variant.HORSE);
		h.setColor(colour);
		h.setStyle(style);
		h.setTamed(true);
	}
}
