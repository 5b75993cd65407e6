// Stand-in for the game client's API: an NPC of one tile; an interaction is recorded as sent.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
	private final int id;

	public NPC(int id, String name, WorldPoint worldLocation)
	{
		super(name, worldLocation);
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * Always one tile here; the client sizes an NPC's area by its type.
	 */
	public WorldArea getWorldArea()
	{
		return new WorldArea(getWorldLocation(), 1, 1);
	}

	public void interact(String action)
	{
		Static.getClient().send("npc " + id + " " + action);
	}
}
