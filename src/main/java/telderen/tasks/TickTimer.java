package telderen.tasks;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTimer
{
	private int startTick, stopTick;

	public void markStart()
	{
		startTick = currentTick();
	}

	public void markStop()
	{
		stopTick = currentTick();
	}

	public boolean hasElapsed()
	{
		int relativeStartTicks = currentTick() - startTick;
		return currentTick() - stopTick >= 4 && (relativeStartTicks == 0 || relativeStartTicks >= 4);
	}

	public boolean isRunning()
	{
		return currentTick() - Math.max(startTick, stopTick) >= 4;
	}

	private int currentTick()
	{
		return Static.getClient().getTickCount();
	}
}
