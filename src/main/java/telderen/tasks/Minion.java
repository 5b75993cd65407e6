package telderen.tasks;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

public enum Minion
{
	BALFRUG_KREEYATH(3132, 4630, 1227, Prayer.PROTECT_FROM_MAGIC),
	TSTANON_KARLAK(3130, 64, -1, Prayer.PROTECT_FROM_MELEE),
	ZAKLN_GRITCH(3131, 7077, 1228, Prayer.PROTECT_FROM_MISSILES);

	private final int id;
	private final int animation;
	private final int projectile;
	private final Prayer prayer;

	Minion(int id, int animation, int projectile, Prayer prayer)
	{
		this.id = id;
		this.animation = animation;
		this.projectile = projectile;
		this.prayer = prayer;
	}

	public int getId()
	{
		return id;
	}

	public int getAnimation()
	{
		return animation;
	}

	public Prayer getPrayer()
	{
		return prayer;
	}

	public static Minion of(NPC npc)
	{
		for (Minion minion : values())
		{
			if (minion.id == npc.getId())
			{
				return minion;
			}
		}
		return null;
	}

	// Tstanon Karlak fights in melee and fires nothing
	public static Minion of(Projectile projectile)
	{
		for (Minion minion : values())
		{
			if (minion.projectile != -1 && minion.projectile == projectile.getId())
			{
				return minion;
			}
		}
		return null;
	}
}
