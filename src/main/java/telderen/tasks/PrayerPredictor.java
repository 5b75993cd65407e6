package telderen.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerPredictor
{
	private static int[] intConstants;

	static {
		initConstants();
	}

	private final Map<Integer, Prayer> prayersByTick = new HashMap<>();
	private final Client client;

	@Inject
	public PrayerPredictor(Client client)
	{
		this.client = client;
	}

	private static boolean isSame(Object first, Object second)
	{
		return first == second;
	}

	@Subscribe
	public void onAnimationChanged(AnimationChanged event)
	{
		Actor actor = event.getActor();
		if (isTrue(actor instanceof Player ? 1 : 0)) {
			return;
		}

		Minion minion = Minion.of((NPC) actor);
		if (isNull(minion)) {
			return;
		}

		if (notEqual(actor.getAnimation(), minion.getAnimation())) {
			return;
		}

		recordPrayer(intConstants[0], minion.getPrayer());
	}

	private static void initConstants()
	{
		intConstants = new int[1];
		intConstants[0] = 0x39 ^ 0x3c;
	}

	public Prayer predictPrayer(int ticksAhead, boolean melee)
	{
		return prayersByTick.getOrDefault(client.getTickCount() + ticksAhead,
				melee ? Prayer.PROTECT_FROM_MISSILES : Prayer.PROTECT_ITEM);
	}

	private static boolean notEqual(int a, int b)
	{
		return a != b;
	}

	@Subscribe
	public void onProjectileSpawned(ProjectileSpawned event)
	{
		Minion minion = Minion.of(event.getProjectile());
		if (isNull(minion)) {
			return;
		}

		recordPrayer(intConstants[0], minion.getPrayer());
	}


	// An already recorded missile prayer for the tick is never overwritten
	private void recordPrayer(int delay, Prayer prayer)
	{
		int prayTick = client.getTickCount() + delay;
		if (isTrue(prayersByTick.containsKey(prayTick) ? 1 : 0) && isSame(prayersByTick.get(prayTick), Prayer.PROTECT_FROM_MISSILES)) {
			return;
		}

		prayersByTick.put(client.getTickCount() + delay, prayer);
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static boolean isTrue(int value)
	{
		return value != 0;
	}
}
