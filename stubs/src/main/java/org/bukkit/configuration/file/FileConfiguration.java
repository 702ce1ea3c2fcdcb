// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Object root;

	/** Reads the YAML file; a missing file gives an empty configuration. */
	public FileConfiguration(File file) {
		if (!file.exists()) {
			root = Map.of();
			return;
		}
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			root = new Yaml().load(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The value at a dotted path such as "recipes.bardings.iron"; false when absent. */
	public boolean getBoolean(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return Boolean.TRUE.equals(node);
	}
}
