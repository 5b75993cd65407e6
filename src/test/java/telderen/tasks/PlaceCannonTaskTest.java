package telderen.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.telderen.PluginTestCase;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import org.junit.jupiter.api.Test;

class PlaceCannonTaskTest extends PluginTestCase
{
	@Test
	void baseIsSetUpOnItsSpotThenLeftForTheStandingSpot()
	{
		client.getInventory().add(new Item(6, "Cannon base"));
		assertTrue(tick().contains("walk " + CANNON_SPOT));

		client.getLocalPlayer().setWorldLocation(CANNON_SPOT);
		assertTrue(tick().contains("item 6 null"));

		client.getInventory().removeIf(item -> item.getId() == 6);
		client.getTileObjects().add(new TileObject(7, "Cannon base", CANNON_SPOT));
		client.getLocalPlayer().setMoving(true);
		assertTrue(tick().contains("walk " + END_TILE));
	}

	@Test
	void cannonIsPickedUpOnceBalfrugIsDeadMakingRoomFirst()
	{
		client.getTileObjects().add(new TileObject(7, "Cannon base", CANNON_SPOT));
		for (int i = client.getInventory().size(); i < 27; i++)
		{
			client.getInventory().add(new Item(2434, "Prayer potion(4)"));
		}
		client.getInventory().add(new Item(6883, "Peach"));
		NPC balfrug = new NPC(Minion.BALFRUG_KREEYATH.getId(), "Balfrug Kreeyath", region(45, 10));
		client.getNpcs().add(balfrug);
		client.getLocalPlayer().setInteracting(balfrug);
		assertFalse(tick().contains("object 7 null"));

		balfrug.setDead(true);
		List<String> actions = tick();
		assertTrue(actions.indexOf("item 6883 null") >= 0);
		assertTrue(actions.indexOf("item 6883 null") < actions.indexOf("object 7 null"));
	}
}
