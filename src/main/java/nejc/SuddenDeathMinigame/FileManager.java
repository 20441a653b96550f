package nejc.SuddenDeathMinigame;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	private static FileConfiguration msg; //messages.yml, loaded by checkFiles

	public static void checkFiles() {
		File folder = Main.getInst().getDataFolder();
		for (String name : new String[] {"config.yml", "messages.yml"}) { //for every file the plugin needs
			if (!new File(folder, name).exists())
				Main.getInst().saveResource(name, false); //if it is missing, copy it from the jar
		}
		msg = YamlConfiguration.loadConfiguration(new File(folder, "messages.yml")); //load messages
	}

	public static FileConfiguration getMsg() {
		return msg;
	}

	public String getMessage(String key) { //get message with translated colour codes
		return ChatColor.translateAlternateColorCodes('&', getMsg().getString(key));
	}
}
