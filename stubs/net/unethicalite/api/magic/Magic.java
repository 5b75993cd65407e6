// Stand-in for the scripting API: a cast is sent.
package net.unethicalite.api.magic;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class Magic
{
	public static void cast(Spell spell)
	{
		Static.getClient().send("cast " + spell);
	}

	public static void cast(Spell spell, NPC target)
	{
		Static.getClient().send("cast " + spell + " on npc " + target.getId());
	}
}
