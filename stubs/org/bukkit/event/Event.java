// Stand-in for the Bukkit API, which no registry here serves: the base of the stand-in's events: the player it is about, and whether it was cancelled.
package org.bukkit.event;

import org.bukkit.entity.Player;

public class Event {
	private final Player player;
	private boolean cancelled;

	protected Event(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
