// Stand-in for the Bukkit API, which no registry here serves: a block; every block keeps sign lines, which only a sign shows.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type = Material.AIR;
	private final Sign state = new Sign();

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public Sign getState() {
		return state;
	}
}
