/*
 * Drives the plug-in end to end through the Server and Console classes under stubs, then checks
 * the printed lines it gets back from run, the plug-in's config, or Main's maps playersinarena and
 * arenaplayers. Helper arena builds a two-player arena. The helpers status, config and numbers
 * read back one player's state or the values the plug-in has saved. Because run clears the output
 * before each batch, each assertion sees only what its own lines printed.
 */
package nejc.SuddenDeathMinigame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Console;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test loads the plug-in in a fresh stand-in server and types console lines, as a person would. */
class SuddenDeathMinigameTest {
	/**
	 * JUnit gives each test a new empty folder, so the plug-in's files and config start empty
	 * unless a test writes them before its first run.
	 */
	@TempDir
	File dir;
	/**
	 * Null until the first run call, which creates and loads it.
	 */
	Server server;

	/** Runs console lines, starting the server on the first call, and returns what they printed. */
	List<String> run(String... lines) throws Exception {
		// Starting the server only here lets a test write config.yml into the folder before load
		// enables the plug-in.
		if (server == null) {
			server = new Server(dir);
			server.load();
		}
		// Clearing first keeps earlier batches out; a copy is returned because the next call
		// clears out again.
		server.out.clear();
		for (String line : lines)
			Console.run(server, line);
		return List.copyOf(server.out);
	}

	/** alice (op) and bob waiting in arena a1: spawn 10 64 10 inside the corners 0 60 0 and 20 70 20, lobby at 0 64 0. */
	void arena() throws Exception {
		// Corner1 is taken at 20 70 20 and corner2 at 0 60 0, which the plug-in stores ordered, so
		// the box spans 0 to 20, 60 to 70 and 0 to 20 and the spawn 10 64 10 lies inside. The
		// lobby is the login spawn 0 64 0, because alice has not moved yet.
		run("login alice op", "login bob", "alice /sdm create a1", "alice /sdm setlobby", "move alice 20 70 20",
				"alice /sdm setcorner1 a1", "move alice 0 60 0", "alice /sdm setcorner2 a1", "move alice 10 64 10",
				"alice /sdm setlocation a1", "alice /sdm join a1", "bob /sdm join a1");
	}

	String status(String player) throws Exception {
		// A status line prints exactly one line, so element 0 is the whole report.
		return run("status " + player).get(0);
	}

	FileConfiguration config() {
		// Reads the config through the plug-in, not from the file on disk.
		return Main.getInst().getConfig();
	}

	List<Double> numbers(String prefix, String... keys) {
		// The prefix is joined directly to each key, so it must end with a dot: "lobby." and "x"
		// give "lobby.x".
		return Arrays.stream(keys).map(key -> config().getDouble(prefix + key)).toList();
	}

	@Test
	void enableReadsArenasFromConfigAndWritesMissingFiles() throws Exception {
		File folder = new File(dir, "plugins/SuddenDeathMinigame");
		folder.mkdirs();
		// Written before the first run, so enable finds one arena a1 and no messages.yml, which
		// checkFiles then copies from the jar while leaving this config.yml alone.
		Files.writeString(new File(folder, "config.yml").toPath(), "arenaslist: [a1]\narenas: {a1: {exists: true}}\n");
		// alice logs in without op, so completion offers only the three player subcommands.
		assertEquals(List.of("[alice] ....................SDM Arenas....................", "[alice] a1", "[tab] join, leave, list"),
				run("login alice", "alice /sdm list", "tab alice sdm "));
		assertTrue(new File(folder, "messages.yml").exists());
	}

	@Test
	void helpShowsSetupLinesToSetupHoldersOnly() throws Exception {
		List<String> out = run("login alice op", "login bob", "alice /sdm", "bob /sdm");
		// As op, alice gets 11 lines including the setup ones; bob gets the last 5, at indices 11
		// to 15.
		assertEquals(16, out.size());
		assertTrue(out.contains("[alice] /sdm setcorner2 <arena>"));
		assertEquals(List.of("[bob] /sdm join <arena> - join that arena", "[bob] /sdm join - join the arena with the most players",
				"[bob] /sdm leave - leave your arena", "[bob] /sdm list - list the arenas", "[bob] SDM created byExampleDev"), out.subList(11, 16));
	}

	@Test
	void createSavesTheArenaOnce() throws Exception {
		// The second create is a duplicate, and the third, with no name, prints the usage line.
		assertEquals(List.of("[alice] Arena a1 created.", "[alice] That arena already exists.", "[alice] Usage: /sdm create <arena>"),
				run("login alice op", "alice /sdm create a1", "alice /sdm create a1", "alice /sdm create"));
		// Reading the file proves create saved the config to disk.
		FileConfiguration saved = YamlConfiguration.loadConfiguration(new File(dir, "plugins/SuddenDeathMinigame/config.yml"));
		assertTrue(saved.getBoolean("arenas.a1.exists"));
		assertEquals(List.of("a1"), saved.getStringList("arenaslist"));
		// bob is not op, so each of these setup commands prints nothing, and the next two lines
		// check that none of them changed the config.
		assertTrue(run("login bob", "bob /sdm create b1", "bob /sdm setlobby", "bob /sdm remove a1").isEmpty(), "setup needs sdm.setup");
		assertEquals(List.of("a1"), config().getStringList("arenaslist"));
		assertFalse(config().contains("lobby"));
	}

	@Test
	void removeDropsTheArena() throws Exception {
		run("login alice op", "alice /sdm create a1", "alice /sdm create a2");
		// The second remove finds no arena, and a missing name prints the usage line.
		assertEquals(List.of("[alice] Arena a1 removed.", "[alice] That arena has not been created.", "[alice] Usage: /sdm remove <arena>"),
				run("alice /sdm remove a1", "alice /sdm remove a1", "alice /sdm remove"));
		assertFalse(config().contains("arenas.a1"));
		// a2 stays, so remove drops only the named entry from arenaslist.
		assertEquals(List.of("a2"), config().getStringList("arenaslist"));
	}

	@Test
	void listShowsEveryArena() throws Exception {
		// An empty arena list gives a single line and no header.
		assertEquals(List.of("[alice] There are no arenas."), run("login alice op", "alice /sdm list"));
		// subList(2, 5) skips the two created messages printed first.
		assertEquals(List.of("[alice] ....................SDM Arenas....................", "[alice] a1", "[alice] a2"),
				run("alice /sdm create a1", "alice /sdm create a2", "alice /sdm list").subList(2, 5));
	}

	@Test
	void setlobbySavesPositionAndHead() throws Exception {
		// Five numbers set x 1, y 2, z 3, yaw 40 and pitch 50.
		assertEquals(List.of("[alice] Location set."), run("login alice op", "move alice 1 2 3 40 50", "alice /sdm setlobby"));
		assertEquals("world", config().getString("lobby.world"));
		// Yaw is stored under head.y and pitch under head.x, so 40 and 50 come back in that order.
		assertEquals(List.of(1.0, 2.0, 3.0, 40.0, 50.0), numbers("lobby.", "x", "y", "z", "head.y", "head.x"));
	}

	@Test
	void setlocationSavesTheArenaSpawn() throws Exception {
		// subList(1, 4) drops the create message; zz was never created, and no name prints the
		// usage line.
		assertEquals(List.of("[alice] Location set.", "[alice] That arena has not been created.", "[alice] Usage: /sdm setlocation <arena>"),
				run("login alice op", "alice /sdm create a1", "move alice 5 6 7 8 9", "alice /sdm setlocation a1",
						"alice /sdm setlocation zz", "alice /sdm setlocation").subList(1, 4));
		assertEquals("world", config().getString("arenas.a1.loc.world"));
		assertEquals(List.of(5.0, 6.0, 7.0, 8.0, 9.0), numbers("arenas.a1.loc.", "x", "y", "z", "head.y", "head.x"));
	}

	@Test
	void setcorner2SwapsSoCorner1HoldsTheSmallerCoordinates() throws Exception {
		assertEquals(List.of("[alice] That arena has not been created.", "[alice] Usage: /sdm setcorner2 <arena>"),
				run("login alice op", "alice /sdm create a1", "move alice 10 70 0", "alice /sdm setcorner1 a1", "move alice 0 60 20",
						"alice /sdm setcorner2 a1", "alice /sdm setcorner1 zz", "alice /sdm setcorner2").subList(3, 5));
		// Each axis is ordered on its own: x 10 and 0 give 0 and 10, y 70 and 60 give 60 and 70, z
		// 0 and 20 stay, so corner1 becomes 0 60 0 and corner2 10 70 20.
		assertEquals(List.of(0.0, 60.0, 0.0, 10.0, 70.0, 20.0), numbers("arenas.a1.", "corner1.x", "corner1.y", "corner1.z", "corner2.x", "corner2.y", "corner2.z"));
		// alice is still where she stood for setcorner2.
		assertTrue(status("alice").startsWith("[status alice] world 0.0 60.0 20.0 "), "the player is not moved");
	}

	@Test
	void joinPutsThePlayerAtTheArenaSpawnWithTheArenaScoreboard() throws Exception {
		// The spawn is taken with yaw 90 and pitch 5 before alice moves away, so the status line
		// proves that join teleports her.
		run("login alice op", "alice /sdm create a1", "move alice 10 64 10 90 5", "alice /sdm setlocation a1", "move alice 0 64 0");
		Player alice = server.getPlayer("alice");
		// The bow and the lost health are set before join; the status line expects both gone, with
		// 20 health, no items and ADVENTURE mode.
		alice.getInventory().addItem(new ItemStack(Material.BOW, 1));
		alice.setHealth(12);
		// A successful join prints nothing, so the one line comes from the unknown arena zz.
		assertEquals(List.of("[alice] That arena does not exist."), run("alice /sdm join a1", "alice /sdm join zz"));
		assertEquals("[status alice] world 10.0 64.0 10.0 yaw 90.0 pitch 5.0 health 20.0 food 20 exp 0.0 ADVENTURE items [] sidebar PlayerList {alice=20}",
				status("alice"));
	}

	@Test
	void joinWithoutArenaPicksTheArenaWithTheMostPlayers() throws Exception {
		// No arena holds players, so a join without a name has nothing to choose.
		assertEquals(List.of("[alice] No arena has players yet, use /sdm join <arena>."), run("login alice op", "alice /sdm join"));
		// a1 gets one player, a2 two and a3 none, so alice is sent to a2.
		run("login bob", "login carol", "login dave", "alice /sdm create a1", "alice /sdm create a2", "alice /sdm create a3",
				"bob /sdm join a1", "carol /sdm join a2", "dave /sdm join a2", "alice /sdm join");
		assertEquals("a2", Main.getInst().playersinarena.get("alice"));
		// Everyone leaves and a4 is added empty before arena refills a1.
		run("alice /sdm leave", "alice /sdm create a4", "bob /sdm leave", "carol /sdm leave", "dave /sdm leave");
		arena(); // a1 with alice and bob, in game below
		// tick 22 runs 440 ticks, past the countdown, so a1 is in game with two players. erin then
		// makes a4 the only other arena with a player, so fred goes there although a1 has more.
		run("tick 22", "login erin", "login fred", "erin /sdm join a4", "fred /sdm join");
		assertEquals("a4", Main.getInst().playersinarena.get("fred"), "an arena in game is passed over");
	}

	@Test
	void leaveRestoresWhatJoinSavedAndGoesToTheLobby() throws Exception {
		// The lobby is 1 64 1, and alice joins from 10 64 10.
		run("login alice op", "alice /sdm create a1", "move alice 1 64 1", "alice /sdm setlobby", "move alice 10 64 10");
		Player alice = server.getPlayer("alice");
		// Items, health 12, food 7 and exp 0.5 are set before join, so leave must bring each of
		// them back.
		alice.getInventory().addItem(new ItemStack(Material.ARROW, 5));
		alice.setHealth(12);
		alice.setFoodLevel(7);
		alice.setExp(0.5f);
		assertEquals(List.of("[alice] You left the arena.", "[alice] You are not in an arena."),
				run("alice /sdm join a1", "alice /sdm leave", "alice /sdm leave"));
		// Yaw and pitch are 0 because the lobby was taken after a move without them.
		assertEquals("[status alice] world 1.0 64.0 1.0 yaw 0.0 pitch 0.0 health 12.0 food 7 exp 0.5 SURVIVAL items [ARROW x5] sidebar null",
				status("alice"));
	}

	@Test
	void reloadWritesMissingFilesAgainAndRereadsConfig() throws Exception {
		run("login alice op");
		File folder = new File(dir, "plugins/SuddenDeathMinigame");
		// Both files are changed while the server runs, so only reload can restore the one and
		// pick up the other.
		new File(folder, "messages.yml").delete();
		Files.writeString(new File(folder, "config.yml").toPath(), "onWin: say %player% won\n");
		assertEquals(List.of("[alice] SuddenDeathMinigame reloaded."), run("alice /sdm reload"));
		assertTrue(new File(folder, "messages.yml").exists());
		assertEquals("say %player% won", config().getString("onWin"));
	}

	@Test
	void gameCountsDownThenStartsWithBowAndArrows() throws Exception {
		arena();
		// One second after bob joins, the countdown start shows on each player's action bar.
		assertEquals(List.of("[alice action bar] Enough players, the countdown begins", "[bob action bar] Enough players, the countdown begins"),
				run("tick 1"));
		// Indices 76 to 79 hold the 0-second lines for both players.
		List<String> out = run("tick 20");
		assertEquals(List.of("[alice] The game starts in 0 seconds", "[alice action bar] The game starts in 0 seconds",
				"[bob] The game starts in 0 seconds", "[bob action bar] The game starts in 0 seconds"), out.subList(76, 80));
		// One more second prints nothing, and by then bob has been given the bow and arrows.
		assertTrue(run("tick 1").isEmpty());
		assertTrue(status("bob").contains(" items [BOW x1, ARROW x64] "));
		assertEquals(List.of("[carol] A game is already running in that arena."), run("login carol", "carol /sdm join a1"));
		// bob takes 5 from alice, and after one second the sidebar shows him at 15.
		run("damage bob 5 ENTITY_ATTACK alice", "tick 1");
		assertTrue(status("alice").endsWith("sidebar PlayerList {alice=20, bob=15}"));
		// Both players leave during the game and a second passes; rejoining restarts the
		// countdown.
		run("alice /sdm leave", "bob /sdm leave", "tick 1");
		assertEquals(List.of("[alice action bar] Enough players, the countdown begins", "[bob action bar] Enough players, the countdown begins"),
				run("alice /sdm join a1", "bob /sdm join a1", "tick 1"), "an arena that all players left can be joined again");
	}

	@Test
	void countdownIsDroppedWhenAPlayerLeavesBeforeTheStart() throws Exception {
		arena();
		// bob leaves 3 seconds into the countdown, and with one player left, 30 seconds print
		// nothing.
		run("tick 3", "bob /sdm leave");
		assertTrue(run("tick 30").isEmpty());
		assertEquals(List.of("[alice action bar] Enough players, the countdown begins", "[bob action bar] Enough players, the countdown begins"),
				run("bob /sdm join a1", "tick 1"));
	}

	@Test
	void lethalHitEndsTheGameWithTheOtherPlayersWin() throws Exception {
		arena();
		// Before the game starts, damage is cancelled and health stays at 20.
		assertEquals(List.of("[damage] cancelled, health 20.0"), run("damage bob 30 FALL"), "no damage while waiting");
		// carol is online but outside the arena, and still receives the win broadcast below.
		run("login carol", "tick 22");
		// 30:15 is 30 damage of which armour leaves 15, so health falls from 20 to 5.
		assertEquals(List.of("[damage] done, health 5.0"), run("damage bob 30:15 FALL"), "armour leaves 15 of 30");
		// Another 30 would bring bob to 0, so the event is cancelled instead. He is told the
		// cause, a console command runs that this server does not know, and he leaves with health
		// back at 20.
		assertEquals(List.of("[bob] You were killed by FALL.", "[console] /say bob lost a game of sudden death", "[console] Unknown command",
				"[bob] You left the arena.", "[damage] cancelled, health 20.0"), run("damage bob 30 FALL"));
		// On the next second alice, the last player left, leaves; every online player is told she
		// won, and then a reward command runs from the console.
		assertEquals(List.of("[alice] You left the arena.", "[alice] alice won the game in arena a1!", "[bob] alice won the game in arena a1!",
				"[carol] alice won the game in arena a1!", "[console] /give alice diamond 1", "[console] Unknown command"), run("tick 1"));
		assertEquals(List.of("[alice action bar] Enough players, the countdown begins", "[bob action bar] Enough players, the countdown begins"),
				run("alice /sdm join a1", "bob /sdm join a1", "tick 1"), "the arena can be joined again");
	}

	@Test
	void playerOutsideTheCornersIsPutOut() throws Exception {
		arena();
		// bob stands at x 21, one past the box's x of 20; carol is alone in a2, which has no
		// corners set.
		run("alice /sdm create a2", "move bob 21 64 10", "login carol", "carol /sdm join a2");
		assertEquals(List.of("[bob] You left the arena.", "[carol] You left the arena."), run("tick 1").subList(2, 4));
		// Only bob's entry is gone; alice, still inside, stays.
		assertFalse(Main.getInst().playersinarena.containsKey("bob"));
		assertTrue(Main.getInst().playersinarena.containsKey("alice"));
	}

	@Test
	void playersInAnArenaCannotBreakBlocks() throws Exception {
		arena();
		// bob in the arena cannot break blocks, but carol outside can.
		assertEquals(List.of("[break] cancelled", "[break] broken"), run("login carol", "break bob 1 64 1", "break carol 1 64 1"));
	}

	@Test
	void deathInAnArenaDropsNothingAndNamesTheKillerElseTheCause() throws Exception {
		arena();
		run("tick 22");
		// The killer named is the attacker of the last damage; subList(1, 3) skips the damage
		// line.
		assertEquals(List.of("[alice] You were killed by bob.", "[alice died] drops []"), run("damage alice 5 ENTITY_ATTACK bob", "kill alice").subList(1, 3));
		assertEquals(List.of("[bob] You were killed by FALL.", "[bob died] drops []"), run("damage bob 5 FALL", "kill bob").subList(1, 3));
		run("login carol");
		server.getPlayer("carol").getInventory().addItem(new ItemStack(Material.BOW, 1));
		// carol is in no arena, so her drops are kept.
		assertEquals(List.of("[carol died] drops [BOW x1]"), run("kill carol"), "outside an arena the drops stay");
	}

	@Test
	void respawnAfterDeathInAnArenaGoesBackToTheLobby() throws Exception {
		arena();
		// The lobby moves to 5 64 5 after arena set it, and alice dies during the game.
		run("move alice 5 64 5", "alice /sdm setlobby", "tick 22", "kill alice", "respawn alice");
		assertEquals("[status alice] world 5.0 64.0 5.0 yaw 0.0 pitch 0.0 health 20.0 food 20 exp 0.0 SURVIVAL items [] sidebar null", status("alice"));
		assertFalse(Main.getInst().playersinarena.containsKey("alice"));
	}

	@Test
	void quitInAnArenaRestoresThePlayer() throws Exception {
		arena();
		Player bob = server.getPlayer("bob");
		// bob quits while waiting; the Player object kept above still lets the test check where he
		// was put.
		run("quit bob");
		assertEquals(List.of(0.0, 64.0, 0.0), List.of(bob.getLocation().getX(), bob.getLocation().getY(), bob.getLocation().getZ()));
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
		// Only alice is left in a1.
		assertEquals(List.of("alice"), Main.getInst().arenaplayers.get("a1"));
	}

	@Test
	void signForAnArenaJoinsItOnRightClick() throws Exception {
		run("login alice op", "login bob", "alice /sdm create a1");
		// As op, alice writes [SDM] and a1; the printed sign lines have their colours stripped.
		assertEquals(List.of("[alice] Arena sign created.", "[sign] |[SDM]|a1|"), run("sign alice 1 64 1 |[SDM]|a1|"));
		assertEquals("\u00a70[\u00a7bSDM\u00a70]", server.getWorld("world").getBlockAt(1, 64, 1).getState().getLine(1));
		run("click bob 1 64 1", "click bob 1 64 2");
		// bob joined a1 by clicking the sign.
		assertEquals("a1", Main.getInst().playersinarena.get("bob"));
		assertEquals(List.of("[sign] |[SDM]|zz|", "[sign] |[SDM]|a1|"), run("sign alice 1 64 2 |[SDM]|zz|", "sign bob 1 64 3 |[SDM]|a1|"),
				"an unknown arena, or a writer without sdm.setup, leaves the sign alone");
	}

	@Test
	void tabCompletionDependsOnPermissionAndArgument() throws Exception {
		run("login alice op", "login bob", "alice /sdm create a1");
		// The partial word j is not filtered, so bob still gets all three. After join or remove
		// the arena names follow, list takes no second word, and the console gets nothing at all.
		assertEquals(List.of("[tab] join, leave, list, setlobby, reload, create, remove, setlocation, setcorner1, setcorner2",
				"[tab] join, leave, list", "[tab] a1", "[tab] a1", "[tab] nothing", "[tab] nothing", "[tab] nothing"),
				run("tab alice sdm ", "tab bob sdm j", "tab bob sdm join ", "tab alice sdm remove a", "tab alice sdm list ",
						"tab console sdm ", "tab console sdm join "));
	}

	@Test
	void disableSendsEveryArenaPlayerToTheLobby() throws Exception {
		arena();
		// stop calls onDisable while alice and bob are waiting in a1.
		server.stop();
		// bob is back at the lobby 0 64 0 in SURVIVAL with no sidebar.
		assertEquals("[status bob] world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 exp 0.0 SURVIVAL items [] sidebar null", status("bob"));
		assertTrue(Main.getInst().playersinarena.isEmpty());
	}
}
