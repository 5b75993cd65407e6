// Stand-in for the game client's API: the skills that the plug-in reads.
package net.runelite.api;

/**
 * Only three here; RuneLite lists every skill.
 */
public enum Skill
{
	HITPOINTS,
	MAGIC,
	RANGED
}
