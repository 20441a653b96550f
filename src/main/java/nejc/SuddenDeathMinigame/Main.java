package nejc.SuddenDeathMinigame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Main extends JavaPlugin{
	Map<String, String> playersinarena = new HashMap<>(); //player.getName(), arenaname
	Map<String, List<String>> arenaplayers = new HashMap<>(); //arena, player.getName()
	Map<String, String> arenastate = new HashMap<>(); // arena name, null or inGame
	Map<String, Integer> arenacountdown = new HashMap<>(); // arena name, int
	ScoreboardManager manager = Bukkit.getScoreboardManager();
	Map<String, Scoreboard> arenascoreboard = new HashMap<>(); //arena name, scoreboard
	FileManager fileManager = new FileManager();
	List<String> arenas;
	ListenerClass listener = new ListenerClass();
	private static Main inst; //static object for later use 

	public Main() { //store this instance
		inst = this;
	}

	public static Main getInst() {
		return inst; //get object to use later
	}

	public void onEnable() {
		FileManager.checkFiles(); //check if files are created, if not, then create
		saveDefaultConfig(); //save config
		arenas = getInst().getConfig().getStringList("arenaslist"); //load all arenas from config
		Bukkit.getPluginManager().registerEvents(listener, this); //register event
		getCommand("sdm").setTabCompleter(new CustomTabCompleter());

		//update arena every second
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				Update();
			}
		}, 0L, 20L);
	}

	public void Update() {
		for (String arena : arenas) { //for every arena
			if (arenastate.get(arena) == null) { //if it doesnt have state
				if (arenaplayers.containsKey(arena) && arenaplayers.get(arena).size() >= 2) { //if it has 2 or more players
					if (arenacountdown.containsKey(arena)) { //if it starts the game, take it as countdown
						if (arenacountdown.get(arena) <= 0) { //if countdown is 0 or less
							arenastate.put(arena, "inGame"); //set state to inGame
							arenacountdown.remove(arena); //remove from countdown
							for (String player : arenaplayers.get(arena)) { //for every player in arena
								//give items
								Bukkit.getServer().getPlayer(player).getInventory().addItem(new ItemStack(Material.BOW, 1));
								Bukkit.getServer().getPlayer(player).getInventory().addItem(new ItemStack(Material.ARROW, 64));
							}
						}
						else {
							//if more than 0, count it down, and display it
							arenacountdown.put(arena, arenacountdown.get(arena) - 1);
							for (String player : arenaplayers.get(arena)) { //display actionbar to players
								Bukkit.getServer().getPlayer(player).sendMessage(fileManager.getMessage("game-starts").replace("%time%", arenacountdown.get(arena).toString())); //send message
								Bukkit.getServer().getPlayer(player).spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(fileManager.getMessage("game-starts").replace("%time%", arenacountdown.get(arena).toString()))); //display it
							}
						}
					}
					else { //if its 2 or more without countdown, start it
						arenacountdown.put(arena, 20);
						for (String player : arenaplayers.get(arena)) { //display actionbar to players
							Bukkit.getServer().getPlayer(player).spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(fileManager.getMessage("wait-f-pl")));
						}
					}
				}
				else {
					if (arenacountdown.containsKey(arena)) { //if it has countdown
						arenacountdown.remove(arena); //remove it
					}
				}
			}
			if (arenastate.get(arena) == "inGame") { //if its in game
				for (String player : arenaplayers.get(arena)) { //for every player in it
					Player pl = Bukkit.getServer().getPlayer(player); //get player
					getInst().arenascoreboard.get(getInst().playersinarena.get(pl.getName())).getObjective("health").getScore(pl.getName()).setScore((int) Math.round(pl.getHealth())); //get his health and update in scoreboard
				}
				if (arenaplayers.get(arena).size() <= 1) {//if you are the only one in arena, or nobody is left
					if (!arenaplayers.get(arena).isEmpty()) { //a player who is left wins
						String player = arenaplayers.get(arena).get(0);
						Bukkit.getServer().getPlayer(player).performCommand("sdm leave");
						Bukkit.getServer().broadcastMessage(fileManager.getMessage("pl-won").replace("%player%", player).replace("%arena%", arena)); //say who won
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), getConfig().getString("onWin").replace("%player%", player)); //execute what to do when player won
					}
					getInst().arenascoreboard.remove(arena); //remove arena scoreboard
					arenastate.put(arena, null); //and state
				}
			}
		}
		for (Player player : Bukkit.getOnlinePlayers()) { //for every player
			//if he is in arena
			if (!(getInst().playersinarena.containsKey(player.getName())))
				continue; //if he isnt, skip him
			
			FileConfiguration config = getInst().getConfig();
			Location loc = player.getLocation(); //players location
			
			 //if he isnt in good region
			if (!(loc.getWorld() == Bukkit.getServer().getWorld(config.getString("arenas." + getInst().playersinarena.get(player.getName()) + ".corner1.world"))
							&& loc.getX() >= config.getDouble("arenas." + getInst().playersinarena.get(player.getName()) + ".corner1.x") 
							&& loc.getY() >= config.getDouble("arenas." + getInst().playersinarena.get(player.getName()) + ".corner1.y") 
							&& loc.getZ() >= config.getDouble("arenas." + getInst().playersinarena.get(player.getName()) + ".corner1.z") 
						&& loc.getWorld() == Bukkit.getServer().getWorld(config.getString("arenas." + getInst().playersinarena.get(player.getName()) + ".corner2.world"))
							&& loc.getX() <= config.getDouble("arenas." + getInst().playersinarena.get(player.getName()) + ".corner2.x") 
							&& loc.getY() <= config.getDouble("arenas." + getInst().playersinarena.get(player.getName()) + ".corner2.y") 
							&& loc.getZ() <= config.getDouble("arenas." + getInst().playersinarena.get(player.getName()) + ".corner2.z"))) 
			player.performCommand("sdm leave"); //kick him from arena
		}
	}
	public void onDisable() {
		for (Player p : Bukkit.getOnlinePlayers()) { //for every player
			//if he isnt in any arena
			if (!(getInst().playersinarena.containsKey(p.getName())))
				continue; //if he isnt, skip him
			//remove him from arena
			arenaplayers.get(playersinarena.get(p.getName())).remove(p.getName());
			arenascoreboard.get(playersinarena.get(p.getName())).getObjective("health").getScore(p.getName()).setScore(0);
			playersinarena.remove(p.getName());
			restoreInventory(p);
			restoreHaH(p);  
			//teleport player to lobby
			World w = Bukkit.getServer().getWorld(getConfig().getString("lobby.world"));
			double x = getConfig().getDouble("lobby.x");
			double y = getConfig().getDouble("lobby.y");
			double z = getConfig().getDouble("lobby.z");
			float hy = (float) getConfig().getDouble("lobby.head.y");
			float hx = (float) getConfig().getDouble("lobby.head.x");
			p.teleport(new Location(w, x, y, z, hy, hx));
		}
		
	}

	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		if (sender instanceof Player) { //if it is player
			Player player = (Player) sender; //get player
			if (command.getName().equalsIgnoreCase("sdm")) { //lets check if it is /sdm command
				if (args.length == 0) { //if he didnt put any subcommand
					//send help normal
					player.sendMessage(ChatColor.GOLD + "/sdm join <arena> " + ChatColor.translateAlternateColorCodes('&', FileManager.getMsg().getString("help-join-sp")));
					player.sendMessage(ChatColor.GOLD + "/sdm join " + ChatColor.translateAlternateColorCodes('&', FileManager.getMsg().getString("help-join")));
					player.sendMessage(ChatColor.GOLD + "/sdm leave " + ChatColor.translateAlternateColorCodes('&', FileManager.getMsg().getString("help-leave")));
					player.sendMessage(ChatColor.GOLD + "/sdm list " + ChatColor.translateAlternateColorCodes('&', FileManager.getMsg().getString("help-list")));
					if (player.hasPermission("sdm.setup")) { //send help with setup permissions
						player.sendMessage("/sdm setlobby");
						player.sendMessage("/sdm create <arena>");
						player.sendMessage("/sdm remove <arena>");
						player.sendMessage("/sdm setlocation <arena>");
						player.sendMessage("/sdm setcorner1 <arena>");
						player.sendMessage("/sdm setcorner2 <arena>");
					}
					player.sendMessage(ChatColor.GOLD + "SDM created by" + ChatColor.GREEN + "ExampleDev");
					return true;
				}
				else if (args[0].equalsIgnoreCase("join")) { //if he used /sdm join
					if (args.length >= 2 && getConfig().getBoolean("arenas." + args[1] + ".exists") 
							&& !(playersinarena.containsKey(player.getName())) && arenastate.get(args[1]) == null) { //and arena he put exists and he isnt in arena and it has no state(game in progress)
						playersinarena.put(player.getName(), args[1]); //add him to arena
						//add him to the arena's player list
						if (arenaplayers.containsKey(args[1])) {//if this arena has players
							arenaplayers.get(args[1]).add(player.getName()); //add him to it
						}
						else {
							List<String> myList = new ArrayList<String>();
							myList.add(player.getName());
							arenaplayers.put(args[1], myList); //put him in new arena
						}
						
						saveInventory(player); // save his inv
						saveHaH(player); //save his health and hunger
						
						if (arenascoreboard.containsKey(args[1])) { //if this arena already has scoreboard
							Objective obj = arenascoreboard.get(args[1]).getObjective("health");
							obj.getScore(player.getName()).setScore(20); //set his health to 20
							player.setScoreboard(arenascoreboard.get(args[1])); //set it to him
						}
						else { //but if this is first, create him new scoreboard
							Scoreboard scb = manager.getNewScoreboard();
							Objective obj = scb.registerNewObjective("health", "dummy", fileManager.getMessage("sb-pl-list"));
							obj.setDisplaySlot(DisplaySlot.SIDEBAR);
							obj.setDisplayName(ChatColor.DARK_GREEN + "PlayerList");
							obj.getScore(player.getName()).setScore(20);
							arenascoreboard.put(args[1], scb);
							player.setScoreboard(arenascoreboard.get(args[1])); //set to him
						}
						
						player.setGameMode(GameMode.ADVENTURE); //set his gamemode
						player.setFoodLevel(20); //set his food level
						player.setHealth(20); //and health
						
						//spawn player
						World w = Bukkit.getServer().getWorld(getConfig().getString("arenas." + args[1] + ".loc.world"));
						double x = getConfig().getDouble("arenas." + args[1] + ".loc.x");
						double y = getConfig().getDouble("arenas." + args[1] + ".loc.y");
						double z = getConfig().getDouble("arenas." + args[1] + ".loc.z");
						float hy = (float) getConfig().getDouble("arenas." + args[1] + ".loc.head.y");
						float hx = (float) getConfig().getDouble("arenas." + args[1] + ".loc.head.x");
						player.teleport(new Location(w, x, y, z, hy, hx));
						player.getInventory().clear(); //clean him inv
					}
					else if (args.length >= 2 && getConfig().getBoolean("arenas." + args[1] + ".exists") && arenastate.get(args[1]) == "inGame") { // if arena is in game
						player.sendMessage(fileManager.getMessage("arena-in-game")); 
					}
					else {
						if (args.length < 2) { // if he wants to join random arena
							String fullestArena = null; //null as empty arena
							int x = 0; //assume that we start from 0 if we want to check size of arena
							for (String arena : arenas) { //for every arena
								if (arenaplayers.containsKey(fullestArena) && fullestArena != null) { //if we have already arena with players and arena is set
									x = arenaplayers.get(fullestArena).size(); //try to define if new arena(arena that we check - arena) has more players than previous
								}
								if (arenaplayers.containsKey(arena) && arenaplayers.get(arena).size() > x && arenastate.get(arena) == null) { //skip arenas in game
									fullestArena = arena;
								}
							}
							if (fullestArena == null) //if we dont find any arena with player
								player.sendMessage(fileManager.getMessage("empty-arena"));
							else //else join him arena
								player.performCommand("sdm join " + fullestArena);
							return true;
						}
						else //if he didnt join properly
						player.sendMessage(fileManager.getMessage("arena-n-ex")); //arena doesnt exists
					}
					return true;
				}
				else if (args[0].equalsIgnoreCase("leave")) { // if he wants to leave
					if (playersinarena.containsKey(player.getName())) { //if he is in arena
						arenaplayers.get(playersinarena.get(player.getName())).remove(player.getName()); //get arena where he is and remove him from it
						arenascoreboard.get(playersinarena.get(player.getName())).getObjective("health").getScore(player.getName()).setScore(0); //remove him from scoreboard
						playersinarena.remove(player.getName());
						if (restoreInventory(player) && restoreHaH(player)) { //restore his inv, hunger and health
							player.sendMessage(fileManager.getMessage("spawn-tp"));
							//and teleport him back to lobby
							World w = Bukkit.getServer().getWorld(getConfig().getString("lobby.world"));
							double x = getConfig().getDouble("lobby.x");
							double y = getConfig().getDouble("lobby.y");
							double z = getConfig().getDouble("lobby.z");
							float hy = (float) getConfig().getDouble("lobby.head.y");
							float hx = (float) getConfig().getDouble("lobby.head.x");
							player.teleport(new Location(w, x, y, z, hy, hx));
						}
						else { //if something goes wrong
							player.sendMessage(fileManager.getMessage("inv-error"));
						}
						
					}
					else {
						//if isnt in arena, tell him he isnt
						player.sendMessage(fileManager.getMessage("not-in-arena"));
					}
					return true;
				}
				else if (args[0].equalsIgnoreCase("setlocation") && player.hasPermission("sdm.setup")) { //if he wants to set spawn location of arena
					if (args.length >= 2 && getConfig().getBoolean("arenas." + args[1] + ".exists")) { //but first check if it is good name
						Location loc = player.getLocation(); //get his location
						getConfig().set("arenas." + args[1] + ".loc.world", loc.getWorld().getName()); //get his world and save it
						//and loc.
						getConfig().set("arenas." + args[1] + ".loc.x", loc.getX());
						getConfig().set("arenas." + args[1] + ".loc.y", loc.getY());
						getConfig().set("arenas." + args[1] + ".loc.z", loc.getZ());
						getConfig().set("arenas." + args[1] + ".loc.head.y", loc.getYaw());
						getConfig().set("arenas." + args[1] + ".loc.head.x", loc.getPitch());
						saveConfig();
						player.sendMessage(fileManager.getMessage("loc-set")); // yey done
					}
					else if (args.length >= 2) { //if he didnt wrote exists arena
						player.sendMessage(fileManager.getMessage("arena-n-cr")); //arena doesnt exists
					}
					else { //if he didnt wrote anything
						player.sendMessage(fileManager.getMessage("ps-use") + "/sdm setlocation <arena>"); //send him command usage
					}
					return true; 
				}
				else if (args[0].equalsIgnoreCase("setlobby") && player.hasPermission("sdm.setup")) { //if he want to set lobby
					//get his position and head rotation
					getConfig().set("lobby.world", player.getLocation().getWorld().getName());
					getConfig().set("lobby.x", player.getLocation().getX());
					getConfig().set("lobby.y", player.getLocation().getY());
					getConfig().set("lobby.z", player.getLocation().getZ());
					getConfig().set("lobby.head.y", player.getLocation().getYaw());
					getConfig().set("lobby.head.x", player.getLocation().getPitch());
					saveConfig();
					player.sendMessage(fileManager.getMessage("loc-set"));
					return true;
				}
				else if (args[0].equalsIgnoreCase("create") && player.hasPermission("sdm.setup")) { //if want to create new arena
					if (args.length >= 2 && getConfig().getBoolean("arenas." + args[1] + ".exists")) { //check if it contains name and if it isnt exists
						player.sendMessage(fileManager.getMessage("arena-al-ex")); //if it is, say that it already exists
					}
					else if (args.length >= 2) { //if he wrote name but isnt exists, create
						getConfig().set("arenas." + args[1] + ".exists", true); //put it in config
						arenas.add(args[1]); //add it to list
						getConfig().set("arenaslist", arenas); //save list
						saveConfig(); //save config
						player.sendMessage(fileManager.getMessage("arena-cr").replace("%arena%", args[1])); //tell him that it was success
					}
					else { //if he didnt wrote name
						player.sendMessage(fileManager.getMessage("ps-use") + "/sdm create <arena>"); //send him command usage
					}
					return true;
				}
				else if (args[0].equalsIgnoreCase("remove") && player.hasPermission("sdm.setup")) { //if he want to remove arena
					if (args.length >= 2 && getConfig().getBoolean("arenas." + args[1] + ".exists")) { //see if it has valid arena name
						getConfig().set("arenas." + args[1], null); //kill it
						arenas.remove(args[1]); //take it from list
						getConfig().set("arenaslist", arenas); //save it
						saveConfig(); //without it
						player.sendMessage(fileManager.getMessage("remove").replace("%arena%", args[1])); //say that done
					}
					else if (args.length >= 2) { //if arena doesnt exists
						player.sendMessage(fileManager.getMessage("arena-n-cr")); //say that
					}
					else { //if he didnt wrote name of arena
						player.sendMessage(fileManager.getMessage("ps-use") + "/sdm remove <arena>"); //send command usage
					}
					return true;
				}
				else if (args[0].equalsIgnoreCase("setcorner1") && player.hasPermission("sdm.setup")) { //if he want to set first corner
					if (args.length >= 2 && getConfig().getBoolean("arenas." + args[1] + ".exists")) { //check if he wrote name of exists arena
						Location loc = player.getLocation(); //get his loc
						//and save world and coordinates
						getConfig().set("arenas." + args[1] + ".corner1.world", loc.getWorld().getName());
						getConfig().set("arenas." + args[1] + ".corner1.x", loc.getX());
						getConfig().set("arenas." + args[1] + ".corner1.y", loc.getY());
						getConfig().set("arenas." + args[1] + ".corner1.z", loc.getZ());
						saveConfig(); //and save it
						player.sendMessage(fileManager.getMessage("loc-set")); //say that it works
					}
					else if (args.length >= 2) { //if arena doesnt exists
						player.sendMessage(fileManager.getMessage("arena-n-cr")); // arena doesnt exists
					}
					else { //if he didnt wrote name of arena
						player.sendMessage(fileManager.getMessage("ps-use") + "/sdm setcorner1 <arena>"); //command usage
					}
					return true;
				}
				else if (args[0].equalsIgnoreCase("setcorner2") && player.hasPermission("sdm.setup")) { //if he want to set second corner
					if (args.length >= 2 && getConfig().getBoolean("arenas." + args[1] + ".exists")) { //check if he wrote name of exists arena
						Location loc = player.getLocation(); //get his loc
						if (getConfig().contains("arenas." + args[1] + ".corner1")) { //if it has corner1
							//swap coordinates so corner1 holds the minimum and corner2 the maximum
							if (getConfig().getDouble("arenas." + args[1] + ".corner1.x") > loc.getX()) {
								Double x = loc.getX();
								loc.setX(getConfig().getDouble("arenas." + args[1] + ".corner1.x"));
								getConfig().set("arenas." + args[1] + ".corner1.x", x);
							}
							if (getConfig().getDouble("arenas." + args[1] + ".corner1.y") > loc.getY()) {
								Double x = loc.getY();
								loc.setY(getConfig().getDouble("arenas." + args[1] + ".corner1.y"));
								getConfig().set("arenas." + args[1] + ".corner1.y", x);
							}
							if (getConfig().getDouble("arenas." + args[1] + ".corner1.z") > loc.getZ()) {
								Double x = loc.getZ();
								loc.setZ(getConfig().getDouble("arenas." + args[1] + ".corner1.z"));
								getConfig().set("arenas." + args[1] + ".corner1.z", x);
							}
						}
						getConfig().set("arenas." + args[1] + ".corner2.world", loc.getWorld().getName());
						getConfig().set("arenas." + args[1] + ".corner2.x", loc.getX());
						getConfig().set("arenas." + args[1] + ".corner2.y", loc.getY());
						getConfig().set("arenas." + args[1] + ".corner2.z", loc.getZ());
						saveConfig();
						player.sendMessage(fileManager.getMessage("loc-set"));
					}
					else if (args.length >= 2) {
						player.sendMessage(fileManager.getMessage("arena-n-cr")); //arena doesnt exists
					}
					else {
						player.sendMessage(fileManager.getMessage("ps-use") + "/sdm setcorner2 <arena>"); //command usage
					}
					return true;
				}
				else if (args[0].equalsIgnoreCase("list")) {
					if (arenas != null && !arenas.isEmpty()) { //if we have some arenas
						player.sendMessage("....................SDM Arenas...................."); //send list header
						for (String arena : arenas) {
							player.sendMessage(arena); //send arena name
						}
						return true;
					}
					player.sendMessage(fileManager.getMessage("no-arenas")); //if there are no arenas
					return true;
				}
				else if (args[0].equalsIgnoreCase("reload") && player.hasPermission("sdm.setup")) {
					FileManager.checkFiles(); //check for files, create missing ones
					reloadConfig(); //reload config
					player.sendMessage(fileManager.getMessage("reload")); //say that it reloaded
					return true;
				}
				return true;
			}
			return true;
		}
		return true;
	}


	private HashMap<String, Double> health = new HashMap<>(); // Create the HashMap to store the health
	private HashMap<String, Integer> hunger = new HashMap<>(); // Create the HashMap to store the food level
	private HashMap<String, Float> xp = new HashMap<>(); 
	private HashMap<String, GameMode> gm = new HashMap<>(); 
	private HashMap<String, Scoreboard> scoreboard = new HashMap<>();
	
	/**
	 * Saves a player's health, hunger, xp, scoreboard and gamemode
	 * @param player the player whose state to save
	 */
	
	public void saveHaH(Player player) { // HaH = health and hunger
		health.put(player.getName(), player.getHealth()); // Save the health of the player
		hunger.put(player.getName(), player.getFoodLevel()); // Save the food level of the player
		xp.put(player.getName(), player.getExp()); // Save the xp of the player
		scoreboard.put(player.getName(), player.getScoreboard()); // Save the scoreboard of the player
		gm.put(player.getName(), player.getGameMode()); // Save the gamemode of the player
	}
	
	/**
	 * Restore a player's health, hunger, xp, scoreboard and gamemode
	 * @param player the player whose state to restore
	 * @return true if the state was restored, otherwise false
	 */
	
	public boolean restoreHaH(Player player) {
		if(health.get(player.getName()) == null || hunger.get(player.getName()) == null) { return false; } // Return false if health or food level weren't saved
		player.setHealth(health.remove(player.getName())); // Restore the health
		player.setFoodLevel(hunger.remove(player.getName())); // Restore the food level
		player.setExp(xp.remove(player.getName())); // Restore the xp
		player.setScoreboard(scoreboard.remove(player.getName())); // Restore the scoreboard
		player.setGameMode(gm.remove(player.getName())); // Restore the gamemode
		return true;
	}
	
	
	private HashMap<String, ItemStack[]> mySavedItems = new HashMap<String, ItemStack[]>(); // Create the HashMap to store the player's inventories
	
	/**
	 * Saves a player's inventory
	 * @param player the player's inventory to copy
	 */
	
	public void saveInventory(Player player) {
	    mySavedItems.put(player.getName(), copyInventory(player.getInventory())); // Save the player's inventory in the HashMap under their name
	}

	/**
	 * Restore a player's inventory
	 * @param player the player's inventory to restore
	 * @return true if inventory was restored, false otherwise
	 */
	
	public boolean restoreInventory(Player player) {
	    ItemStack[] savedInventory = mySavedItems.remove(player.getName()); // Get the saved inventory from the HashMap
	    if (savedInventory == null) { return false; } // Return false if there's no saved inventory for the player
	    restoreInventory(player, savedInventory); // Restore the player's inventory
	    return true;
	}
	
	/**
	 * Copies an inventory
	 * @param inv the inventory to copy
	 * @return the contents of the inventory
	 */
	
	private ItemStack[] copyInventory(Inventory inv) {
	    ItemStack[] original = inv.getContents();
	    ItemStack[] copy = new ItemStack[original.length]; 

	    for (int i = 0; i < original.length; i++) { // Take over the original contents array
	    	if (original != null) { copy = original; }
	    }
	    return copy;
	}

	/**
	 * Restore the contents of a player's inventory
	 * @param p         the player whose inventory to restore
	 * @param inventory the items to restore to the inventory
	 */
	
	private void restoreInventory(Player p, ItemStack[] inventory) {
		p.getInventory().setContents(inventory); // Set the contents of the player's inventory to the items in the ItemStack array
	}
}
