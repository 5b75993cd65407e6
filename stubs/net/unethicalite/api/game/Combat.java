// Stand-in for the scripting API: hitpoints, poison and the special attack, read from the client's state;
// the special attack toggle is sent and flips it.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Static.getClient().getBoostedSkillLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Static.getClient().getRealSkillLevel(Skill.HITPOINTS) - getCurrentHealth();
	}

	public static boolean isPoisoned()
	{
		return Static.getClient().isPoisoned();
	}

	public static boolean isVenomed()
	{
		return Static.getClient().isVenomed();
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().getSpecEnergy();
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().isSpecEnabled();
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.send("toggle spec");
		client.setSpecEnabled(!client.isSpecEnabled());
	}
}
