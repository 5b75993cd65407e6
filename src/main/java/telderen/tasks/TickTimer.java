package telderen.tasks;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTimer
{
	private int eatTick, drinkTick;

	public void markEat()
	{
		eatTick = currentTick();
	}

	public void markDrink()
	{
		drinkTick = currentTick();
	}

	public boolean canDrink()
	{
		int ticksSinceEat = currentTick() - eatTick;
		return currentTick() - drinkTick >= 4 && (ticksSinceEat == 0 || ticksSinceEat >= 4);
	}

	public boolean canEat()
	{
		return currentTick() - Math.max(eatTick, drinkTick) >= 4;
	}

	private int currentTick()
	{
		return Static.getClient().getTickCount();
	}
}
