// Stand-in for the Bukkit API, which no registry here serves: a player on the stand-in server, with what the plug-in reads and sets.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {
	private Location location;
	private double health = 20;
	private int foodLevel = 20;
	private float exp;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
	private final Inventory inventory = new Inventory();
	private Player killer;
	private EntityDamageEvent lastDamageCause;

	public Player(String name, boolean op, Location location) {
		super(name, op);
		this.location = location;
	}

	public Player getPlayer() {
		return this;
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	/** A copy, as Bukkit's: changing it does not move the player. */
	public Location getLocation() {
		return location.clone();
	}

	/** A location in no world (an unknown world's name) leaves the player where they are. */
	public boolean teleport(Location location) {
		if (location.getWorld() == null)
			return false;
		this.location = location.clone();
		return true;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Player getKiller() {
		return killer;
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	/** Set by the server when a damage goes through. */
	public void setLastDamage(EntityDamageEvent cause, Player attacker) {
		lastDamageCause = cause;
		killer = attacker;
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		/** Printed as [name action bar] text for the action bar. */
		public void sendMessage(ChatMessageType type, BaseComponent... components) {
			String where = type == ChatMessageType.ACTION_BAR ? " action bar] " : "] ";
			Bukkit.getServer().print("[" + getName() + where + ChatColor.stripColor(BaseComponent.toLegacyText(components)));
		}
	}
}
