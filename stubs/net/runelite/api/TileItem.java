// Stand-in for the game client's API: an item on the ground; an interaction is recorded as sent.
package net.runelite.api;

import net.unethicalite.client.Static;

public class TileItem
{
	private final int id;
	private final String name;
	private final boolean stackable;

	public TileItem(int id, String name, boolean stackable)
	{
		this.id = id;
		this.name = name;
		this.stackable = stackable;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean isStackable()
	{
		return stackable;
	}

	public void interact(String action)
	{
		Static.getClient().send("ground item " + id + " " + action);
	}
}
