// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	public final String name;
	public boolean op;
	public final List<String> messages = new ArrayList<String>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only op counts; the permission name is ignored.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String text) {
		text = text.replaceAll("\u00a7.", "");
		messages.add(text);
		System.out.println("[" + name + "] " + text);
	}
}
