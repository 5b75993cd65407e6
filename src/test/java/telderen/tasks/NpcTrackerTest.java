package telderen.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.telderen.PluginTestCase;
import java.util.List;
import net.runelite.api.NPC;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import org.junit.jupiter.api.Test;

class NpcTrackerTest extends PluginTestCase
{
	// The boss's names are hidden: a boss that can be named is neither tracked nor counted
	@Test
	void bossOfAnotherNameIsNeitherTrackedNorCounted()
	{
		NPC boss = new NPC(3129, "Boss", region(47, 14));
		client.getNpcs().add(boss);
		post(new NpcSpawned(boss));
		tick();
		client.getNpcs().remove(boss);
		post(new NpcDespawned(boss));

		List<String> lines = renderInfoBox();
		assertTrue(lines.get(1).endsWith(" false"));
		assertTrue(lines.get(2).endsWith(" true"));
		assertTrue(lines.get(3).endsWith(" 0"));
	}

	@Test
	void roomIsItsAreaInTheBossRegion()
	{
		NpcTracker tracker = new NpcTracker(client);
		assertTrue(tracker.isInArea(region(35, 4)));
		assertTrue(tracker.isInArea(region(60, 20)));
		assertFalse(tracker.isInArea(region(34, 10)));
		assertFalse(tracker.isInArea(region(61, 10)));
		assertFalse(tracker.isInArea(region(40, 3)));
		assertFalse(tracker.isInArea(region(40, 21)));

		client.setMapRegions(11602);
		assertFalse(tracker.isLocalPlayerInArea());
		assertFalse(tracker.isInMapRegion());
	}

	@Test
	void noRestPhaseBeforeADespawn()
	{
		NpcTracker tracker = new NpcTracker(client);
		client.getNpcs().add(new NPC(Minion.ZAKLN_GRITCH.getId(), "Zakl'n Gritch", region(45, 10)));
		client.getNpcs().add(new NPC(Minion.TSTANON_KARLAK.getId(), "Tstanon Karlak", region(46, 10)));
		assertEquals(-1, tracker.getRespawnCooldown());
		assertFalse(tracker.isRestPhase());
		assertFalse(tracker.isMageRequired());
		assertFalse(tracker.isSavingFood());
	}

	@Test
	void livingBalfrugPausesTheRestPhaseWork()
	{
		NpcTracker tracker = new NpcTracker(client);
		NPC balfrug = new NPC(Minion.BALFRUG_KREEYATH.getId(), "Balfrug Kreeyath", region(45, 10));
		client.getNpcs().add(new NPC(Minion.ZAKLN_GRITCH.getId(), "Zakl'n Gritch", region(46, 10)));
		assertFalse(tracker.isPaused());
		client.getNpcs().add(balfrug);
		assertTrue(tracker.isPaused());
		balfrug.setDead(true);
		assertFalse(tracker.isPaused());
	}
}
