package gg.normetro.telderen;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.Task;
import java.awt.image.BufferedImage;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.ClientModule;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import org.junit.jupiter.api.BeforeEach;

// Loads the plug-in as the client does, with the player in the boss room, a ranged weapon worn, Rigour on
// and one item held
public abstract class PluginTestCase
{
	protected static final WorldPoint ROOM_TILE = region(42, 8);
	protected static final WorldPoint END_TILE = region(38, 12);
	protected static final WorldPoint CANNON_SPOT = region(47, 18);

	protected final Client client = new Client();
	protected Injector injector;
	protected PluginManager pluginManager;
	protected SquireTelderen plugin;

	// A tile of the boss's map region, by its place in the region
	protected static WorldPoint region(int x, int y)
	{
		return new WorldPoint(2880 + x, 5312 + y, 2);
	}

	@BeforeEach
	void loadPlugin() throws ReflectiveOperationException
	{
		client.setTickCount(1000);
		client.setPlane(2);
		client.setMapRegions(11603);
		client.setLocalPlayer(new Player("Squire", ROOM_TILE));
		client.setSkillLevel(Skill.HITPOINTS, 99, 99);
		client.setSkillLevel(Skill.RANGED, 99, 99);
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(20997, "Twisted bow"));
		client.getInventory().add(new Item(2444, "Ranging potion(4)"));
		client.getActivePrayers().add(Prayer.RIGOUR);
		injector = Guice.createInjector(new ClientModule(client));
		pluginManager = injector.getInstance(PluginManager.class);
		plugin = pluginManager.load(SquireTelderen.class);
		pluginManager.start(plugin);
	}

	// One game tick: what the plug-in sent in it
	protected List<String> tick()
	{
		client.getActions().clear();
		client.setTickCount(client.getTickCount() + 1);
		post(new GameTick());
		return client.getActions();
	}

	protected void post(Object event)
	{
		injector.getInstance(EventBus.class).post(event);
	}

	protected void configure(String key, Object value)
	{
		injector.getInstance(ConfigManager.class).setConfiguration("telderen", key, value);
	}

	protected <T extends Task> T task(Class<T> type)
	{
		return plugin.getManager().getTasks().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
	}

	protected OverlayPanel infoBox()
	{
		return injector.getInstance(OverlayManager.class).getOverlays().get(0);
	}

	protected List<String> renderInfoBox()
	{
		infoBox().render(new BufferedImage(300, 150, BufferedImage.TYPE_INT_ARGB).createGraphics());
		return infoBox().getLines();
	}

	protected boolean isStopped()
	{
		return injector.getInstance(OverlayManager.class).getOverlays().isEmpty() && plugin.getManager().getTasks().isEmpty();
	}
}
