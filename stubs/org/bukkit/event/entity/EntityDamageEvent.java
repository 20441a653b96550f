// Stand-in for the Bukkit API, which no registry here serves: a player takes damage (the stand-in's only entities are players).
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	public enum DamageCause {
		CONTACT, ENTITY_ATTACK, PROJECTILE, FALL, FIRE, LAVA, DROWNING, VOID, CUSTOM
	}

	private final DamageCause cause;
	private final double damage;
	private final double finalDamage;

	/** The damage before armour, and what is left of it after armour. */
	public EntityDamageEvent(Player player, DamageCause cause, double damage, double finalDamage) {
		super(player);
		this.cause = cause;
		this.damage = damage;
		this.finalDamage = finalDamage;
	}

	public Player getEntity() {
		return getPlayer();
	}

	public DamageCause getCause() {
		return cause;
	}

	public double getDamage() {
		return damage;
	}

	public double getFinalDamage() {
		return finalDamage;
	}
}
