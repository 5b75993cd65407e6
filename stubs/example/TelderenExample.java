// Example: plays the game client's part. It loads SquireTelderen as the client does, sets a small game state
// in the boss room, posts game ticks and prints what the plug-in sends, then the info box, then stops it.
// The stand-in server does not walk: between ticks the example moves the player and sets the cannon base down.
package example;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.telderen.SquireTelderen;
import java.awt.image.BufferedImage;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.ClientModule;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

public class TelderenExample
{
	public static void main(String[] args) throws ReflectiveOperationException
	{
		Client client = new Client();
		client.setTickCount(1000);
		client.setPlane(2);
		client.setMapRegions(11603);
		client.setLocalPlayer(new Player("Squire", new WorldPoint(2922, 5320, 2)));
		client.setSkillLevel(Skill.HITPOINTS, 99, 99);
		client.setSkillLevel(Skill.RANGED, 99, 99);
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(20997, "Twisted bow"));
		client.getInventory().add(new Item(2444, "Ranging potion(4)"));
		client.getInventory().add(new Item(6, "Cannon base"));
		NPC balfrug = new NPC(3132, "Balfrug Kreeyath", new WorldPoint(2930, 5325, 2));
		client.getNpcs().add(balfrug);

		Injector injector = Guice.createInjector(new ClientModule(client));
		PluginManager pluginManager = injector.getInstance(PluginManager.class);
		SquireTelderen plugin = pluginManager.load(SquireTelderen.class);
		pluginManager.start(plugin);

		WorldPoint cannonSpot = new WorldPoint(2927, 5330, 2);
		for (int tick = 1; tick <= 8; tick++)
		{
			client.getActions().clear();
			client.setTickCount(client.getTickCount() + 1);
			injector.getInstance(EventBus.class).post(new GameTick());
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + client.getActions());

			if (client.getActions().contains("walk " + cannonSpot))
			{
				client.getLocalPlayer().setWorldLocation(cannonSpot);
			}
			if (client.getActions().contains("item 6 null"))
			{
				client.getInventory().removeIf(item -> item.getId() == 6);
				client.getTileObjects().add(new TileObject(7, "Cannon base", cannonSpot));
			}
			if (client.getActions().contains("npc 3132 null"))
			{
				client.getLocalPlayer().setInteracting(balfrug);
				balfrug.setDead(true);
			}
		}

		OverlayPanel infoBox = injector.getInstance(OverlayManager.class).getOverlays().get(0);
		infoBox.render(new BufferedImage(300, 150, BufferedImage.TYPE_INT_ARGB).createGraphics());
		infoBox.getLines().forEach(line -> System.out.println("info box: " + line));
		pluginManager.stop(plugin);
	}
}
