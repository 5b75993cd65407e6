// Stand-in for the game client's API: an NPC or player as the tests and the example set it.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/**
 * Unlike RuneLite, where Actor is an interface the game implements, here it is a class that tests
 * change through setters.
 */
public abstract class Actor implements Locatable
{
	private final String name;
	private WorldPoint worldLocation;
	private int animation = -1;
	private boolean dead;
	private Actor interacting;

	protected Actor(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public int getAnimation()
	{
		return animation;
	}

	public void setAnimation(int animation)
	{
		this.animation = animation;
	}

	public boolean isDead()
	{
		return dead;
	}

	public void setDead(boolean dead)
	{
		this.dead = dead;
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public void setInteracting(Actor interacting)
	{
		this.interacting = interacting;
	}
}
