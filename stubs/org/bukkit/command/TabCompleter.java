// Stand-in for the Bukkit API, which no registry here serves: what a command's tab completer answers.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
