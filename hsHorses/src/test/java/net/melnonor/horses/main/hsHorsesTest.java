/*
 * Drives the horses plug-in end to end through a simulated Server, which is rebuilt in a fresh
 * temporary plugins folder and enabled before each test. Each test therefore starts with a newly
 * written config and freshly added recipes. Small helpers type commands as the player and read
 * back what the plug-in changed: chat replies, inventory item types, recipe results, and the
 * single horse in the world. The tests cover permissions and messages, recipe registration and
 * removal, and the boat-to-horse and horse-to-boat conversions.
 */
package net.melnonor.horses.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.HorseJumpEvent;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in as the stand-in server loads it from plugin.yml. */
class hsHorsesTest {
	static final String PREFIX = "\u00A77[\u00A73hsHorses\u00A77] ";

	/**
	 * JUnit gives each test a new empty directory here, so the config.yml written in one test
	 * never leaks into the next.
	 */
	@TempDir
	File plugins;
	Server server;
	World world;
	Player player;

	@BeforeEach
	void start() throws Exception {
		// Constructing Server loads plugin.yml and creates the plug-in without enabling it;
		// enable() then runs onEnable, which the first test expects to write config.yml and add
		// seven recipes.
		server = new Server(plugins);
		server.enable();
		world = server.getWorld();
		player = server.getPlayer();
	}

	/** The messages the player gets for one typed command. */
	List<String> type(String command) {
		// Messages accumulate across commands, so the count taken before dispatch marks where this
		// command's replies start; for example, 3 old messages and 1 new one give subList(3, 4).
		int before = player.getMessages().size();
		server.dispatchCommand(command);
		List<String> all = player.getMessages();
		// copyOf snapshots the view, so later messages never appear in a returned list, and the
		// result is unmodifiable.
		return List.copyOf(all.subList(before, all.size()));
	}

	List<Material> inventory() {
		// getContents has 36 slots with null for empty ones; the nulls are dropped so the list
		// holds only item types, in slot order.
		return Stream.of(player.getInventory().getContents()).filter(Objects::nonNull).map(ItemStack::getType).toList();
	}

	List<Material> recipeResults() {
		// Lists result types in the order the recipes were added, which the first test's expected
		// list depends on.
		return server.getRecipes().stream().map(r -> r.getResult().getType()).toList();
	}

	void give(Material... types) {
		for (Material type : types) {
			// Each item fills the next empty slot; once all 36 slots are full, further items are
			// not added and no error is raised.
			player.getInventory().addItem(new ItemStack(type));
		}
	}

	Horse onlyHorse() {
		// onlyHorse fails unless exactly one horse exists, so callers must remove the previous
		// horse before making another.
		List<Entity> horses = world.getEntities().stream().filter(e -> e instanceof Horse).toList();
		assertEquals(1, horses.size());
		return (Horse) horses.get(0);
	}

	@Test
	void enableWritesConfigAndAddsRecipesDisableRemovesThem() {
		// The config sits in a folder named after plugin.yml's name entry.
		assertTrue(new File(plugins, "hsHorses/config.yml").isFile());
		assertEquals(List.of(Material.SADDLE, Material.IRON_BARDING, Material.GOLD_BARDING, Material.DIAMOND_BARDING,
				Material.MONSTER_EGG, Material.LEASH, Material.NAME_TAG), recipeResults());
		// Index 4 is the MONSTER_EGG recipe, given the order asserted just above.
		ShapedRecipe egg = (ShapedRecipe) server.getRecipes().get(4);
		assertEquals(100, egg.getResult().getDurability());
		assertEquals(List.of("ABA", "ACA", "ADA"), egg.getShape());
		assertEquals(Map.of('A', Material.LEATHER, 'B', Material.NAME_TAG, 'C', Material.EGG, 'D', Material.LEASH),
				egg.getIngredientMap());

		// A recipe from elsewhere stays.
		Recipe other = new ShapedRecipe(new ItemStack(Material.EGG));
		// disable must take back only the plug-in's own seven recipes, leaving this outside recipe
		// alone.
		server.addRecipe(other);
		server.disable();
		assertEquals(List.of(other), server.getRecipes());
	}

	@Test
	void helpNeedsOp() {
		// Without op, both the bare command and help get the denial ending in a full stop, and no
		// sound plays.
		assertEquals(List.of(PREFIX + "Access denied."), type("hs"));
		assertEquals(List.of(PREFIX + "Access denied."), type("hs help"));
		assertTrue(player.getSounds().isEmpty());

		player.setOp(true);
		// For an op, help plays HORSE_BREATHE once; the bare hs shows the spawn usage with all its
		// parameters, while hs help shows only <type>.
		assertEquals(List.of(PREFIX + "Commands:", "\u00A77- /hs reload", "\u00A77- /hs spawn <type> <colour> <style> <params>"),
				type("hs"));
		assertEquals(List.of(Sound.HORSE_BREATHE), player.getSounds());
		assertEquals(List.of(PREFIX + "Commands:", "\u00A77- /hs reload", "\u00A77- /hs spawn <type>"), type("hs help"));
	}

	@Test
	void reloadRereadsConfigForTheNextEnable() throws Exception {
		// The reload denial ends in '!', unlike the help denial in helpNeedsOp.
		assertEquals(List.of(PREFIX + "Access denied!"), type("hs reload"));

		Path config = plugins.toPath().resolve("hsHorses/config.yml");
		// This turns the leash recipe off on disk; if the written config lacks the text "leash:
		// true", the replace does nothing and the final assertions fail.
		Files.writeString(config, Files.readString(config).replace("leash: true", "leash: false"));
		player.setOp(true);
		assertEquals(List.of(PREFIX + "Reloaded!"), type("hs reload"));
		// The console may reload, and is told that the rest is for players.
		ConsoleCommandSender console = server.getConsoleSender();
		// The console holds every permission, so its reload succeeds; help is refused to it only
		// because it is not a player.
		server.dispatchCommand(console, "hs reload");
		server.dispatchCommand(console, "hs help");
		assertEquals(List.of(PREFIX + "Reloaded!", PREFIX + "Only players can use this command!"), console.getMessages());
		// Reload only rereads the file: the leash recipe added at enable stays registered until a
		// disable and enable cycle.
		assertTrue(recipeResults().contains(Material.LEASH));

		server.disable();
		server.enable();
		// Seven recipes minus the leash one gives 6.
		assertEquals(6, recipeResults().size());
		assertFalse(recipeResults().contains(Material.LEASH));
	}

	@Test
	void unknownWordsAnswerTheirMessages() {
		player.setOp(true);
		// One unknown word and two words get different replies.
		assertEquals(List.of(PREFIX + "This is not a registered command!"), type("hs foo"));
		assertEquals(List.of(PREFIX + "Use /hs spawn <variant> <colour> <style> <params>"), type("hs foo bar"));
	}

	@Test
	void spawnMakesAnAdultTamedHorseOfItsVariant() {
		// Spawning a zombie horse needs op, and the refusal creates no entity.
		assertEquals(List.of(PREFIX + "Access denied!"), type("hs spawn zombie"));
		assertTrue(world.getEntities().isEmpty());

		// A normal horse needs no permission, and takes the colour and style its words name.
		assertEquals(List.of(), type("hs spawn normal darkbay sooty"));
		Horse normal = onlyHorse();
		assertEquals(List.of(Horse.Variant.HORSE, Horse.Color.DARK_BROWN, Horse.Style.BLACK_DOTS),
				List.of(normal.getVariant(), normal.getColor(), normal.getStyle()));
		assertTrue(normal.isAdult() && normal.isTamed());
		normal.remove();

		player.setOp(true);
		Map<String, Horse.Variant> types = Map.of("zombie", Horse.Variant.UNDEAD_HORSE, "undead", Horse.Variant.UNDEAD_HORSE,
				"skeletal", Horse.Variant.SKELETON_HORSE, "donkey", Horse.Variant.DONKEY, "mule", Horse.Variant.MULE);
		// Map.of iterates in no fixed order, but each pass removes its horse, so onlyHorse still
		// finds exactly one.
		types.forEach((word, variant) -> {
			assertEquals(List.of(), type("hs spawn " + word));
			Horse horse = onlyHorse();
			assertEquals(variant, horse.getVariant());
			assertTrue(horse.isAdult());
			assertTrue(horse.isTamed());
			// The horse holds the very Location object the player has, not merely an equal one.
			assertSame(player.getLocation(), horse.getLocation());
			horse.remove();
		});
		// Each bad input gets its own message: an unknown type, a missing style, an unknown
		// colour, or an unknown style; none of them spawns a horse.
		assertEquals(List.of(PREFIX + "Invalid type!"), type("hs spawn unicorn"));
		assertEquals(List.of(PREFIX + "Use /hs spawn <variant> <colour> <style> <params>"), type("hs spawn normal bay"));
		assertEquals(List.of(PREFIX + "Invalid colour!"), type("hs spawn normal pink plain"));
		assertEquals(List.of(PREFIX + "Invalid pattern!"), type("hs spawn normal bay stripes"));
		assertTrue(world.getEntities().isEmpty());
	}

	@Test
	void boatHittingABlockBecomesTheHorse() {
		// Two saddles and two diamond bardings cover two conversions; the gold barding is used
		// only once no diamond is left.
		give(Material.SADDLE, Material.SADDLE, Material.DIAMOND_BARDING, Material.DIAMOND_BARDING, Material.GOLD_BARDING);
		// Without op, the collision leaves the boat in place with the player still seated in it.
		Entity boat = server.boatHits(5, 63, 5);
		assertEquals(List.of(boat), world.getEntities());
		assertSame(player, boat.getPassenger());

		player.setOp(true);
		boat = server.boatHits(5, 63, 5);
		assertFalse(world.getEntities().contains(boat));
		Horse horse = onlyHorse();
		Location at = horse.getLocation();
		// The horse stands at y 65, two blocks above the hit block at y 63.
		assertEquals(List.of(5, 65, 5), List.of(at.getBlockX(), at.getBlockY(), at.getBlockZ()));
		assertTrue(horse.isTamed());
		assertSame(player, horse.getOwner());
		assertSame(player, horse.getPassenger());
		assertEquals(Material.SADDLE, horse.getInventory().getSaddle().getType());
		assertEquals(Material.DIAMOND_BARDING, horse.getInventory().getArmor().getType());
		// One of each is taken.
		assertEquals(List.of(Material.SADDLE, Material.DIAMOND_BARDING, Material.GOLD_BARDING), inventory());

		// The second saddle and diamond barding, then gold barding with no saddle left to give.
		horse.remove();
		server.boatHits(5, 63, 5);
		onlyHorse().remove();
		server.boatHits(5, 63, 5);
		HorseInventory gold = onlyHorse().getInventory();
		// With no saddle left, the saddle slot stays null.
		assertNull(gold.getSaddle());
		assertEquals(Material.GOLD_BARDING, gold.getArmor().getType());
		assertFalse(player.getInventory().contains(Material.GOLD_BARDING));
	}

	@Test
	void horseJumpingInWaterBecomesABoat() {
		player.setOp(true);
		give(Material.SADDLE, Material.IRON_BARDING);
		server.boatHits(5, 63, 5);
		Horse horse = onlyHorse();
		// On dry ground a jump changes nothing: the horse remains and the player still rides it.
		server.getPluginManager().callEvent(new HorseJumpEvent(horse));
		assertEquals(List.of(horse), world.getEntities());
		assertSame(horse, player.getVehicle());

		// Water in the horse's own block (5 65 5) makes the next jump turn it into a boat.
		world.setBlock(5, 65, 5, Material.WATER);
		server.getPluginManager().callEvent(new HorseJumpEvent(horse));
		assertTrue(player.getVehicle() instanceof Boat);
		assertEquals(List.of(player.getVehicle()), world.getEntities());
		// The player ends at y 67, two above the horse's y 65.
		assertEquals(67, player.getLocation().getBlockY());
		// The final line reports the converted horse's variant, colour and style, without PREFIX.
		assertEquals("Variant: HORSE Colour: WHITE Style: NONE", player.getMessages().get(player.getMessages().size() - 1));
		assertTrue(player.getInventory().contains(Material.SADDLE));
		assertTrue(player.getInventory().contains(Material.IRON_BARDING));

		// With a full inventory both are dropped at the player.
		server.boatHits(5, 63, 5);
		horse = onlyHorse();
		// Leather fills every remaining slot until firstEmpty returns -1, so neither returned item
		// fits.
		while (player.getInventory().firstEmpty() != -1) {
			give(Material.LEATHER);
		}
		server.getPluginManager().callEvent(new HorseJumpEvent(horse));
		// Drops are kept in the order dropped, saddle before barding, and each lies at the
		// player's own Location object.
		assertEquals(List.of(Material.SADDLE, Material.IRON_BARDING),
				world.getDrops().stream().map(drop -> drop.getKey().getType()).toList());
		world.getDrops().forEach(drop -> assertSame(player.getLocation(), drop.getValue()));
		List<String> messages = player.getMessages();
		// There is one warning per dropped item, checked as the last two messages.
		assertEquals(List.of(PREFIX + "Not enough space in your inventory, dropping your saddle!",
				PREFIX + "Not enough space in your inventory, dropping your horse barding!"),
				messages.subList(messages.size() - 2, messages.size()));
	}
}
