// Stand-in for the Bukkit API, written from the plug-in's calls; not the real API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** The server's console: it holds every permission, and what it is told is printed at once. */
public class ConsoleCommandSender implements CommandSender {
	private final List<String> messages = new ArrayList<>();

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to console] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	public List<String> getMessages() {
		return messages;
	}
}
