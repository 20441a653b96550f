// Stand-in for the Minecraft server's console, which no registry here serves: starts the stand-in server in
// the folder server/, loads the plug-in, and runs one verb a line from standard input (see README.md),
// printing what players and the console are sent.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scoreboard.DisplaySlot;

/**
 * main reads input until it ends or the line stop, prints and clears the output after each line,
 * and prints a RuntimeException as an error line instead of ending. In run, each verb takes a
 * player name as its second word, and tick counts seconds of 20 ticks. A first word that is not a
 * verb must be followed by a word starting with a slash, which is run as that player's or the
 * console's command.
 */
public class Console {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("server"));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			try {
				run(server, line);
			} catch (RuntimeException e) {
				server.print("error: " + e);
			}
			server.out.forEach(System.out::println);
			server.out.clear();
		}
		server.stop();
		server.out.forEach(System.out::println);
	}

	/** Runs one console line on the server. */
	public static void run(Server server, String line) {
		String[] w = line.split(" ");
		Player player = w.length > 1 ? server.getPlayer(w[1]) : null;
		Block block = w[0].matches("sign|click|break") ? server.getWorld("world").getBlockAt(i(w[2]), i(w[3]), i(w[4])) : null;
		switch (w[0]) {
		case "login" -> server.login(w[1], w.length > 2 && w[2].equals("op"));
		case "move" -> player.teleport(new Location(player.getLocation().getWorld(), d(w[2]), d(w[3]), d(w[4]),
				w.length > 6 ? (float) d(w[5]) : 0, w.length > 6 ? (float) d(w[6]) : 0));
		case "status" -> {
			Location l = player.getLocation();
			server.print("[status " + w[1] + "] " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ()
					+ " yaw " + l.getYaw() + " pitch " + l.getPitch() + " health " + player.getHealth() + " food " + player.getFoodLevel()
					+ " exp " + player.getExp() + " " + player.getGameMode() + " items " + player.getInventory().items()
					+ " sidebar " + ChatColor.stripColor(String.valueOf(player.getScoreboard().getObjective(DisplaySlot.SIDEBAR))));
		}
		case "tick" -> server.tick(20 * Long.parseLong(w[1]));
		case "tab" -> {
			List<String> completions = server.tabComplete(sender(server, w[1]), line.split(" ", 3)[2]);
			server.print("[tab] " + (completions == null || completions.isEmpty() ? "nothing" : String.join(", ", completions)));
		}
		case "sign" -> {
			String[] lines = Arrays.copyOf((line.split(" ", 6)[5] + "|||").split("\\|", -1), 4);
			if (!server.callEvent(new SignChangeEvent(player, lines)).isCancelled()) {
				block.setType(Material.WALL_SIGN);
				for (int i = 0; i < 4; i++)
					block.getState().setLine(i, lines[i]);
			}
			server.print("[sign] " + ChatColor.stripColor(String.join("|", lines)));
		}
		case "click" -> {
			boolean air = block.getType() == Material.AIR;
			server.callEvent(new PlayerInteractEvent(player, air ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, air ? null : block));
		}
		case "break" -> {
			boolean broken = !server.callEvent(new BlockBreakEvent(player)).isCancelled();
			if (broken)
				block.setType(Material.AIR);
			server.print("[break] " + (broken ? "broken" : "cancelled"));
		}
		case "damage" -> {
			EntityDamageEvent.DamageCause cause = EntityDamageEvent.DamageCause.valueOf(w[3].toUpperCase());
			String[] amount = w[2].split(":"); // the damage, and what armour leaves of it
			boolean cancelled = server.damage(player, d(amount[0]), d(amount[amount.length - 1]), cause,
					w.length > 4 ? server.getPlayer(w[4]) : null).isCancelled();
			server.print("[damage] " + (cancelled ? "cancelled" : "done") + ", health " + player.getHealth());
		}
		case "kill" -> server.kill(player);
		case "respawn" -> server.respawn(player);
		case "quit" -> server.quit(player);
		default -> {
			if (w.length < 2 || !w[1].startsWith("/"))
				throw new IllegalArgumentException("unknown verb: " + w[0]);
			server.dispatchCommand(sender(server, w[0]), line.substring(line.indexOf('/') + 1));
		}
		}
	}

	private static CommandSender sender(Server server, String name) {
		return name.equals("console") ? server.getConsoleSender() : server.getPlayer(name);
	}

	private static double d(String number) {
		return Double.parseDouble(number);
	}

	private static int i(String number) {
		return Integer.parseInt(number);
	}
}
