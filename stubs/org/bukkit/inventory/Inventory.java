// Stand-in for the Bukkit API, which no registry here serves: a player's 36 inventory slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Inventory {
	private ItemStack[] contents = new ItemStack[36];

	/** Puts each stack in the first empty slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = Arrays.asList(contents).indexOf(null);
			if (slot >= 0)
				contents[slot] = item;
		}
	}

	public void clear() {
		contents = new ItemStack[36];
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		contents = Arrays.copyOf(items, 36);
	}

	/** The stacks in the slots that hold one, in slot order. */
	public List<ItemStack> items() {
		List<ItemStack> items = new ArrayList<>(Arrays.asList(contents));
		items.removeIf(Objects::isNull);
		return items;
	}
}
