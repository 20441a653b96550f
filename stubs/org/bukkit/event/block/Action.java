// Stand-in for the Bukkit API, which no registry here serves: how a player interacted.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
