/*
 * Bukkit event listener that applies the minigame's rules through state shared on Main.
 * playersinarena maps a player name to an arena name, and that arena name is the key into
 * arenastate, arenaplayers and arenascoreboard. Tagged signs are turned into join commands.
 * Players inside an arena have damage and block breaking controlled. Respawn and quit take the
 * player out of every arena structure, restore their inventory and HaH, and send them to the lobby
 * stored in config.
 */
package nejc.SuddenDeathMinigame;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class ListenerClass implements Listener {

	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		// Without sdm.setup the sign is left exactly as typed.
		if (!e.getPlayer().hasPermission("sdm.setup")) {
			return;
		}
		// Line index 1 is the sign's second line. The third line must equal an arena name exactly,
		// because contains on the list is case-sensitive.
		if (e.getLine(1).equalsIgnoreCase("[SDM]") && Main.getInst().arenas.contains(e.getLine(2))) {
			e.setLine(1, ChatColor.translateAlternateColorCodes('&', "&0[&bSDM&0]"));
			e.setLine(2, ChatColor.RED + e.getLine(2));
			e.getPlayer().sendMessage(Main.getInst().fileManager.getMessage("sign"));
		}
	}

	@SuppressWarnings("null")
	@EventHandler
	public void onSignClick(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		Player p = e.getPlayer();
		if (p.hasPermission("sdm.play")) {
			Block b = e.getClickedBlock();
			if (b.getType() == Material.SIGN || b.getType() == Material.WALL_SIGN) {
				Sign sign = (Sign)b.getState();
				// Colour is stripped because onSignChange wrote colour codes into both lines, so
				// the raw text would not match "[SDM]" or the arena name.
				if (ChatColor.stripColor(sign.getLine(1)).equalsIgnoreCase("[SDM]") && Main.getInst().arenas.contains(ChatColor.stripColor(sign.getLine(2)))) {
					String warp = ChatColor.stripColor(sign.getLine(2));
					// Runs the join as if the player typed it, under the player's own permissions.
					p.performCommand("sdm join "+warp);
				}
			}
		}
	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();
			if (!Main.getInst().playersinarena.containsKey(p.getName()))
				return;
			// While the player's arena has no arenastate entry, every hit on them is cancelled.
			if (Main.getInst().arenastate.get(Main.getInst().playersinarena.get(p.getName())) == null) {
				event.setCancelled(true);
			}
			
			// Lethal damage during a game is cancelled and counted as a loss instead
			if (Main.getInst().arenastate.get(Main.getInst().playersinarena.get(p.getName())) == "inGame") {
				// Health below 1 after the hit, once armour has reduced it, counts as a loss; for
				// example, 3.0 health taking 2.5 damage leaves 0.5.
				if ((p.getHealth()-event.getFinalDamage()) < 1) {
					// Cancelling keeps the player alive, so no death or respawn event follows. The
					// loss is handled here instead: a message naming the damage cause, the console
					// command from onLoose with %player% filled in, and then sdm leave.
					event.setCancelled(true);
					p.sendMessage(Main.getInst().fileManager.getMessage("killed").replace("%killer%", event.getCause().toString()));
					Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), Main.getInst().getConfig().getString("onLoose").replace("%player%", p.getName()));
					p.performCommand("sdm leave");
				}
			}
		}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		if (event.getPlayer() instanceof Player) {
			Player p = event.getPlayer();
			if (!Main.getInst().playersinarena.containsKey(p.getName()))
				return;
			// Players in an arena cannot break any block, wherever it is.
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		if (!Main.getInst().playersinarena.containsKey(event.getPlayer().getName()))
			return;
		// Each lookup resolves the arena through playersinarena, so that mapping must be removed
		// only after these two steps, or get would return null.
		Main.getInst().arenaplayers.get(Main.getInst().playersinarena.get(event.getPlayer().getName())).remove(event.getPlayer().getName());
		// The health score is set to 0 rather than the entry being removed.
		Main.getInst().arenascoreboard.get(Main.getInst().playersinarena.get(event.getPlayer().getName())).getObjective("health").getScore(event.getPlayer().getName()).setScore(0);
		Main.getInst().playersinarena.remove(event.getPlayer().getName());
		Main.getInst().restoreInventory(event.getPlayer());
		Main.getInst().restoreHaH(event.getPlayer());
		
		World w = Bukkit.getServer().getWorld(Main.getInst().getConfig().getString("lobby.world"));
		double x = Main.getInst().getConfig().getDouble("lobby.x");
		double y = Main.getInst().getConfig().getDouble("lobby.y");
		double z = Main.getInst().getConfig().getDouble("lobby.z");
		float hy = (float) Main.getInst().getConfig().getDouble("lobby.head.y");
		float hx = (float) Main.getInst().getConfig().getDouble("lobby.head.x");
		// Location takes yaw then pitch, so lobby.head.y is the yaw and lobby.head.x is the pitch.
		event.setRespawnLocation(new Location(w, x, y, z, hy, hx)); // a teleport here would be undone by the respawn
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		if (!Main.getInst().playersinarena.containsKey(e.getEntity().getPlayer().getName()))
			return;
		// Drops are cleared so items don't scatter in the world; the inventory comes back through
		// restoreInventory on respawn.
		e.getDrops().clear();
		Player killer = e.getEntity().getPlayer().getKiller();
		String killerName;
		// A player killer's name wins, otherwise the damage cause name, for example FALL. With
		// neither, no message is sent.
		if (killer != null)
			killerName = killer.getName();
		else if (e.getEntity().getLastDamageCause() != null)
			killerName = e.getEntity().getLastDamageCause().getCause().toString();
		else
			return;
		e.getEntity().getPlayer().sendMessage(
				Main.getInst().fileManager.getMessage("killed").replace("%killer%", killerName));
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		if (!Main.getInst().playersinarena.containsKey(event.getPlayer().getName()))
			return;
		Main.getInst().arenaplayers.get(Main.getInst().playersinarena.get(event.getPlayer().getName())).remove(event.getPlayer().getName());
		Main.getInst().arenascoreboard.get(Main.getInst().playersinarena.get(event.getPlayer().getName())).getObjective("health").getScore(event.getPlayer().getName()).setScore(0);
		Main.getInst().playersinarena.remove(event.getPlayer().getName());
		// Same cleanup as respawn, but a quit has no respawn location to set, so the player is
		// teleported to the lobby directly.
		Main.getInst().restoreHaH(event.getPlayer());
		Main.getInst().restoreInventory(event.getPlayer());
		
		World w = Bukkit.getServer().getWorld(Main.getInst().getConfig().getString("lobby.world"));
		double x = Main.getInst().getConfig().getDouble("lobby.x");
		double y = Main.getInst().getConfig().getDouble("lobby.y");
		double z = Main.getInst().getConfig().getDouble("lobby.z");
		float hy = (float) Main.getInst().getConfig().getDouble("lobby.head.y");
		float hx = (float) Main.getInst().getConfig().getDouble("lobby.head.x");
		event.getPlayer().teleport(new Location(w, x, y, z, hy, hx));
	}

}
