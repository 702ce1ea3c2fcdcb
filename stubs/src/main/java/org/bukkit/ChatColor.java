// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), DARK_AQUA('3');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
