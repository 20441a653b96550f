/*
 * Supplies tab completions for the sdm command. With one argument, a player gets the basic
 * subcommands, plus the setup subcommands if they hold sdm.setup. With two arguments, after a
 * subcommand that takes an arena, a player gets Main's arena name list. Console senders and any
 * other argument count get null.
 */
package nejc.SuddenDeathMinigame;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CustomTabCompleter implements TabCompleter {
	@Override
	@SuppressWarnings("null")
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		List<String> newList = null;
		if (command.getName().equalsIgnoreCase("sdm") && args.length == 1) {
			if (sender instanceof Player) {
				// Explicit indices keep the player subcommands ahead of the setup ones in the
				// suggestion order.
				newList = new ArrayList<String>();
				newList.add(0, "join");
				newList.add(1, "leave");
				newList.add(2, "list");
				if (((Player) sender).getPlayer().hasPermission("sdm.setup")) {
					newList.add(3, "setlobby");
					newList.add(4, "reload");
					newList.add(5, "create");
					newList.add(6, "remove");
					newList.add(7, "setlocation");
					newList.add(8, "setcorner1");
					newList.add(9, "setcorner2");
				}
				return newList;
			} else {
				return null;
			}
		}
		if (command.getName().equalsIgnoreCase("sdm") && args.length == 2) {
			if (args[0].equalsIgnoreCase("join") || args[0].equalsIgnoreCase("setlocation")
					|| args[0].equalsIgnoreCase("setcorner1") || args[0].equalsIgnoreCase("setcorner2")
					|| args[0].equalsIgnoreCase("remove")) {
				if (sender instanceof Player)
					return Main.getInst().arenas;
				else
					return null;
			}
		}
		return null;
	}

}
