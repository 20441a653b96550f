// Stand-in for the Bukkit API, which no registry here serves: the colours the plug-in names.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), GOLD('6'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
