// Stand-in for the Bukkit API, which no registry here serves: a command that plugin.yml declares, run by its plug-in.
package org.bukkit.command;

public class Command {
	private final String name;
	private TabCompleter tabCompleter;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public TabCompleter getTabCompleter() {
		return tabCompleter;
	}

	public void setTabCompleter(TabCompleter tabCompleter) {
		this.tabCompleter = tabCompleter;
	}
}
