package telderen.tasks;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTimer
{
	private int startTick, stopTick;

	public void markEat()
	{
		startTick = currentTick();
	}

	public void markDrink()
	{
		stopTick = currentTick();
	}

	public boolean canDrink()
	{
		int relativeStartTicks = currentTick() - startTick;
		return currentTick() - stopTick >= 4 && (relativeStartTicks == 0 || relativeStartTicks >= 4);
	}

	public boolean canEat()
	{
		return currentTick() - Math.max(startTick, stopTick) >= 4;
	}

	private int currentTick()
	{
		return Static.getClient().getTickCount();
	}
}
