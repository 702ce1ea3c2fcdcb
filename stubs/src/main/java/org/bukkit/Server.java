// Stand-in for a server running the Bukkit API, written from the plug-in's calls; not a real server.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.vehicle.VehicleBlockCollisionEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** One world, one player, the console, and the one plug-in that plugin.yml on the class path names. */
public class Server {
	private final List<Recipe> recipes = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final Player player = new Player("player", new Location(world, 0, 64, 0, 0, 0));
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final JavaPlugin plugin;
	private final Map<?, ?> commands;

	/** Creates the plug-in's main class and gives it this server and its folder under pluginsFolder. */
	public Server(File pluginsFolder) throws IOException, ReflectiveOperationException {
		Map<?, ?> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = description.get("commands") instanceof Map<?, ?> declared ? declared : Map.of();
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
	}

	public void enable() {
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
		pluginManager.unregisterEvents(plugin);
	}

	/** The player types a command, given without its slash. */
	public void dispatchCommand(String line) {
		dispatchCommand(player, line);
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		if (!commands.containsKey(words[0])) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return;
		}
		plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The player, seated in a new boat where they are, hits the block at x y z; gives the boat. */
	public Entity boatHits(int x, int y, int z) {
		Entity boat = world.spawnEntity(player.getLocation(), EntityType.BOAT);
		boat.setPassenger(player);
		pluginManager.callEvent(new VehicleBlockCollisionEvent(boat, world.getBlockAt(x, y, z)));
		return boat;
	}

	public void addRecipe(Recipe recipe) {
		recipes.add(recipe);
	}

	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}

	public List<Recipe> getRecipes() {
		return recipes;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld() {
		return world;
	}

	public Player getPlayer() {
		return player;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}
}
