// Stand-in for the Minecraft server, which no registry here serves: it loads the one plug-in from its
// plugin.yml, keeps the players and the world "world", dispatches commands and events, and ticks the
// scheduler. It is also the plug-in manager and the scheduler. What players and the console are sent
// is collected in out.
package org.bukkit;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final List<String> out = new ArrayList<>();
	private final File folder;
	private final World world = new World("world");
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final CommandSender console = new CommandSender("console", true);
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>(); // task, {next tick, period}
	private JavaPlugin plugin;
	private File pluginFolder;
	private long tick;

	/** A server whose files are under the folder. */
	public Server(File folder) {
		this.folder = folder;
	}

	/** Loads the plug-in that plugin.yml names, with its commands and permissions, and enables it. */
	@SuppressWarnings("unchecked")
	public void load() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		pluginFolder = new File(folder, "plugins/" + description.get("name"));
		((Map<String, Map<String, Object>>) description.get("permissions"))
				.forEach((name, permission) -> permissionDefaults.put(name, String.valueOf(permission.get("default"))));
		Bukkit.setServer(this);
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		((Map<String, Object>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command(name)));
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	public void print(String line) {
		out.add(line);
	}

	public File getPluginFolder() {
		return pluginFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public String getPermissionDefault(String permission) {
		return permissionDefaults.getOrDefault(permission, "op");
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Player login(String name, boolean op) {
		Player player = new Player(name, op, spawn());
		players.put(name, player);
		return player;
	}

	public void quit(Player player) {
		callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName());
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public int broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		return players.size();
	}

	/** Runs the command line as the sender; one from the console is printed first. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		if (sender == console)
			print("[console] /" + commandLine);
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		return plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** What the command's tab completer answers for the line, null when there is none. */
	public List<String> tabComplete(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ", -1);
		Command command = commands.get(words[0].toLowerCase());
		if (command == null || command.getTabCompleter() == null)
			return null;
		return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void registerEvents(Listener listener, JavaPlugin owner) {
		listeners.add(listener);
	}

	/** Calls every @EventHandler method whose parameter takes the event. */
	public <T extends Event> T callEvent(T event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event))
					continue;
				try {
					method.invoke(listener, event);
				} catch (InvocationTargetException e) {
					throw new IllegalStateException(method.getName() + " failed", e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return event;
	}

	public int scheduleSyncRepeatingTask(JavaPlugin owner, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {tick + delay, period});
		return tasks.size();
	}

	/** Runs the server for that many ticks (20 a second), running each task when it is due. */
	public void tick(long ticks) {
		for (long end = tick + ticks; tick < end; tick++) {
			tasks.forEach((task, times) -> {
				if (times[0] == tick) {
					times[0] += times[1];
					task.run();
				}
			});
		}
	}

	/** Deals damage: unless the event is cancelled, the health falls by what armour leaves of it, and at 0 the player dies. */
	public EntityDamageEvent damage(Player player, double damage, double finalDamage, EntityDamageEvent.DamageCause cause, Player attacker) {
		EntityDamageEvent event = callEvent(new EntityDamageEvent(player, cause, damage, finalDamage));
		if (!event.isCancelled()) {
			player.setLastDamage(event, attacker);
			player.setHealth(Math.max(0, player.getHealth() - finalDamage));
			if (player.getHealth() == 0)
				kill(player);
		}
		return event;
	}

	/** The player dies with the inventory as drops; the drops left after the event are printed. */
	public void kill(Player player) {
		player.setHealth(0);
		PlayerDeathEvent event = callEvent(new PlayerDeathEvent(player, player.getInventory().items()));
		player.getInventory().clear();
		print("[" + player.getName() + " died] drops " + event.getDrops());
	}

	/** The player comes back at the world's spawn, or where the event moves the respawn to. */
	public void respawn(Player player) {
		player.setHealth(20);
		player.teleport(callEvent(new PlayerRespawnEvent(player, spawn())).getRespawnLocation());
	}

	private Location spawn() {
		return new Location(world, 0, 64, 0, 0, 0);
	}
}
