/*
 * Predicts which protection prayer to use on a future game tick from events raised by the client's
 * event bus. Attack animations and projectiles that Minion.of recognises are recorded under the
 * current tick count plus a fixed delay. predictPrayer then looks up the tick the caller asks for.
 * Both event handlers and the query share the prayersByTick map.
 */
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

	/**
	 * Keyed by absolute client tick count, not by offset from now.
	 */
	private final Map<Integer, Prayer> prayersByTick = new HashMap<>();
	private final Client client;

	@Inject
	public PrayerPredictor(Client client)
	{
		this.client = client;
	}

	@Subscribe
	public void onAnimationChanged(AnimationChanged event)
	{
		Actor actor = event.getActor();
		if (actor instanceof Player) {
			return;
		}

		// Players have already returned, so the cast assumes any other actor is an NPC.
		Minion minion = Minion.of((NPC) actor);
		if (minion == null) {
			return;
		}

		// Only the minion's own attack animation counts. Other animations from the same NPC are
		// ignored.
		if (actor.getAnimation() != minion.getAnimation()) {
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
		// With no recorded entry, melee=true gives PROTECT_FROM_MISSILES and melee=false gives
		// PROTECT_ITEM. For example, at tick 100 with ticksAhead 3, tick 103 is looked up.
		return prayersByTick.getOrDefault(client.getTickCount() + ticksAhead,
				melee ? Prayer.PROTECT_FROM_MISSILES : Prayer.PROTECT_ITEM);
	}

	@Subscribe
	public void onProjectileSpawned(ProjectileSpawned event)
	{
		Minion minion = Minion.of(event.getProjectile());
		if (minion == null) {
			return;
		}

		recordPrayer(intConstants[0], minion.getPrayer());
	}


	// An already recorded missile prayer for the tick is never overwritten
	private void recordPrayer(int delay, Prayer prayer)
	{
		int prayTick = client.getTickCount() + delay;
		if (prayersByTick.containsKey(prayTick) && prayersByTick.get(prayTick) == Prayer.PROTECT_FROM_MISSILES) {
			return;
		}

		// Any other prayer is replaced, so the latest event wins. At one tick, a missile prayer
		// recorded after another prayer replaces it, but another prayer recorded after a missile
		// prayer is dropped.
		prayersByTick.put(prayTick, prayer);
	}
}
