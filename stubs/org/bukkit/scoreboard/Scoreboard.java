// Stand-in for the Bukkit API, which no registry here serves: objectives by name.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, Objective> objectives = new HashMap<>();

	public Objective registerNewObjective(String name, String criteria, String displayName) {
		Objective objective = new Objective(displayName);
		objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Objective getObjective(DisplaySlot slot) {
		return objectives.values().stream().filter(o -> o.getDisplaySlot() == slot).findFirst().orElse(null);
	}
}
