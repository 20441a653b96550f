// Stand-in for the Bukkit API, which no registry here serves: a player writes the lines of a sign; the sign keeps the lines the event ends with.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event {
	private final String[] lines;

	public SignChangeEvent(Player player, String[] lines) {
		super(player);
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
