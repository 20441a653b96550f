// Stand-in for the Bukkit API, which no registry here serves: the console or a player; what it is sent is printed as [name] text.
package org.bukkit.command;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;

public class CommandSender {
	private final String name;
	private final boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + ChatColor.stripColor(message));
	}

	/** Answered from plugin.yml's default for the permission (true or op); an unknown one is op. */
	public boolean hasPermission(String permission) {
		String value = Bukkit.getServer().getPermissionDefault(permission);
		return value.equals("true") || value.equals("op") && op;
	}
}
