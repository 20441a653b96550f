// Stand-in for the Bukkit API, which no registry here serves: the static entry to the one server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.getScoreboardManager();
	}

	/** The stand-in server is its own plug-in manager. */
	public static Server getPluginManager() {
		return server;
	}

	/** The stand-in server is its own scheduler. */
	public static Server getScheduler() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
}
