package telderen.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.telderen.PluginTestCase;
import net.runelite.api.NPC;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class KillcountTaskTest extends PluginTestCase
{
	private static final WorldPoint KILL_TILE = new WorldPoint(2909, 5353, 2);

	// The followers' name is hidden, so below the tier the task hops to a members world
	@Test
	void belowTheKillcountTierHopsToAMembersWorld()
	{
		client.getWorlds().add(new World(301, false, true));
		client.getWorlds().add(new World(302, true, true));
		client.getWorlds().add(new World(303, true, false));
		client.getNpcs().add(new NPC(2854, "Giant rat", KILL_TILE.dx(2)));
		client.getLocalPlayer().setWorldLocation(KILL_TILE.dx(11));
		assertFalse(tick().contains("hop 302"));

		client.getLocalPlayer().setWorldLocation(KILL_TILE);
		client.setVarbit(3976, 20);
		client.setVarbit(12868, 2);
		assertFalse(tick().contains("hop 302"));

		client.setVarbit(12868, 0);
		client.setVarbit(12865, 2);
		assertTrue(tick().contains("hop 302"));
	}
}
