package telderen.tasks;

import net.runelite.api.NPC;

public class NpcWrapper
{
	public static final int IDLE_ANIMATION = 6949;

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
		return npc != null && (npc.isDead() || npc.getAnimation() == IDLE_ANIMATION);
	}

	public boolean isActive()
	{
		return npc != null && !npc.isDead() && npc.getAnimation() != IDLE_ANIMATION;
	}
}
