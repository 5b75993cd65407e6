package telderen.tasks;

import net.runelite.api.NPC;

public class NpcWrapper
{
	public static final int NO_ANIMATION = 6949;

	private final NPC npc;

	public NpcWrapper(NPC npc)
	{
		this.npc = npc;
	}

	public NPC getNpc()
	{
		return npc;
	}

	public boolean isIdle()
	{
		return npc != null && (npc.isDead() || npc.getAnimation() == NO_ANIMATION);
	}

	public boolean isActive()
	{
		return npc != null && !npc.isDead() && npc.getAnimation() != NO_ANIMATION;
	}
}
