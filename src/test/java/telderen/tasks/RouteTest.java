package telderen.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.telderen.PluginTestCase;
import java.util.List;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.events.NpcSpawned;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RouteTest extends PluginTestCase
{
	private NPC boss;

	// A boss that can be named, by the cannon, early enough that the cannon is not yet picked up
	@BeforeEach
	void placeBossAndCannon()
	{
		client.setTickCount(100);
		client.getTileObjects().add(new TileObject(7, "Cannon base", CANNON_SPOT));
		boss = new NPC(3129, "Boss", region(47, 14));
		client.getNpcs().add(boss);
		post(new NpcSpawned(boss));
	}

	@Test
	void bossIsAttackedOnlyOnceTracked()
	{
		client.getLocalPlayer().setWorldLocation(END_TILE);
		List<String> actions = tick();
		assertFalse(actions.contains("npc 3129 null"));
		assertFalse(actions.contains("toggle run"));
	}

	@Test
	void routeIsWalkedOnlyAroundATrackedBoss()
	{
		client.getLocalPlayer().setWorldLocation(END_TILE);
		assertFalse(tick().contains("walk " + region(38, 6)));
	}

	@Test
	void stuckPlayerIsLeftAloneWithoutATrackedBoss()
	{
		client.getLocalPlayer().setWorldLocation(region(52, 10));
		assertFalse(tick().contains("walk " + region(52, 9)));
	}

	@Test
	void playerWalksBackToTheStartTile()
	{
		assertTrue(tick().contains("walk " + END_TILE));
		client.getLocalPlayer().setMoving(true);
		assertFalse(tick().contains("walk " + END_TILE));
		client.getLocalPlayer().setMoving(false);
		client.getLocalPlayer().setWorldLocation(END_TILE);
		assertFalse(tick().contains("walk " + END_TILE));
	}

	@Test
	void nextPointFollowsTheRouteAndWraps()
	{
		PatrolRoute route = new PatrolRoute();
		client.getLocalPlayer().setWorldLocation(END_TILE);
		assertEquals(region(38, 6), PatrolRoute.toWorldTile(route.getNextRoutePoint()));
		assertFalse(route.isPointFlagged());

		client.getLocalPlayer().setWorldLocation(region(38, 6));
		assertTrue(route.isPointFlagged());
		assertEquals(region(46, 16), PatrolRoute.toWorldTile(route.getNextRoutePoint()));

		client.getLocalPlayer().setWorldLocation(region(42, 9));
		assertEquals(END_TILE, PatrolRoute.toWorldTile(route.getNextRoutePoint()));

		client.getLocalPlayer().setWorldLocation(region(42, 10));
		assertNull(route.getNextRoutePoint());
		assertEquals(region(42, 9), route.getNearestTile());

		client.setPlane(0);
		assertNull(route.getNearestTile());
	}
}
