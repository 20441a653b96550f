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

	public EntityDamageEvent(Player player, DamageCause cause, double damage) {
		super(player);
		this.cause = cause;
		this.damage = damage;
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
}
