// Stand-in for the scripting API: a walk is sent, not walked; the run toggle is sent and flips run.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement
{
	public static void walkTo(WorldPoint point)
	{
		// This stub only sends the point as a command and walks no path, while the scripting API's
		// walk moves the player toward the point.
		Static.getClient().send("walk " + point);
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.send("toggle run");
		client.setRunEnabled(!client.isRunEnabled());
	}

	// A new click is due once the local player stands still
	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().isStaminaBoosted();
	}
}
