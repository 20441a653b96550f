// Stand-in for the Bukkit API, which no registry here serves: an objective's display name, slot and scores; it prints as its name and scores.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	private String displayName;
	private DisplaySlot displaySlot;
	private final Map<String, Integer> scores = new LinkedHashMap<>();

	Objective(String displayName) {
		this.displayName = displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public Score getScore(String entry) {
		return score -> scores.put(entry, score);
	}

	public interface Score {
		void setScore(int score);
	}

	@Override
	public String toString() {
		return displayName + " " + scores;
	}
}
