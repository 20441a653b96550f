// Stand-in for the Bukkit API, which no registry here serves: the materials the plug-in and the stand-in server use.
package org.bukkit;

public enum Material {
	AIR, ARROW, BOW, SIGN, WALL_SIGN
}
