// Stand-in for the Bukkit API, which no registry here serves: game modes.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
