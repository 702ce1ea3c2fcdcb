// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private final Map<Character, Material> ingredients = new LinkedHashMap<>();
	private List<String> shape = List.of();

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public ShapedRecipe shape(String... rows) {
		shape = Arrays.asList(rows);
		return this;
	}

	/**
	 * Takes any key; Bukkit throws when the key appears in no shape row.
	 */
	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	@Override
	public ItemStack getResult() {
		return result;
	}

	public List<String> getShape() {
		return shape;
	}

	public Map<Character, Material> getIngredientMap() {
		return ingredients;
	}

	@Override
	public String toString() {
		return result + " " + shape + " " + ingredients;
	}
}
