package gg.normetro.telderen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.telderen.overlay.TelderenInfoBox;
import java.awt.image.BufferedImage;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;
import telderen.tasks.PrayerPredictor;

class SquireTelderenTest extends PluginTestCase
{
	@Test
	void startRegistersEverythingAndStopUndoesIt()
	{
		PrayerPredictor predictor = injector.getInstance(PrayerPredictor.class);
		assertInstanceOf(TelderenInfoBox.class, infoBox());
		post(new ProjectileSpawned(new Projectile(1228)));
		assertEquals(Prayer.PROTECT_FROM_MISSILES, predictor.predictPrayer(5, false));
		assertTrue(tick().contains("walk " + END_TILE));

		pluginManager.stop(plugin);
		assertTrue(isStopped());
		post(new ProjectileSpawned(new Projectile(1228)));
		assertEquals(Prayer.PROTECT_ITEM, predictor.predictPrayer(5, false));
		assertTrue(tick().isEmpty());
	}

	@Test
	void infoBoxShowsTheFightStateUnlessPaintIsDisabled()
	{
		client.getInventory().add(new Item(6, "Cannon base"));
		client.getLocalPlayer().setWorldLocation(CANNON_SPOT);
		tick();

		List<String> lines = renderInfoBox();
		assertEquals(6, lines.size());
		assertTrue(lines.get(1).endsWith(" false"));
		assertTrue(lines.get(2).endsWith(" true"));
		assertTrue(lines.get(3).endsWith(" 0"));
		assertTrue(lines.get(4).endsWith(" 2000"));
		assertTrue(lines.get(5).endsWith(" Placing cannon base"));

		plugin.setPaintDisabled(true);
		assertNull(infoBox().render(new BufferedImage(300, 150, BufferedImage.TYPE_INT_ARGB).createGraphics()));
	}

	// The plug-in's group name is hidden, so a button of any group that can be named stores nothing
	@Test
	void configButtonOfAnotherGroupStoresNothing()
	{
		ConfigStorageBox<EquipmentSetup> saved = new ConfigStorageBox<>(new EquipmentSetup(4151));
		configure("mageGear", saved);
		post(new ConfigButtonClicked("telderen", "mageGear"));
		assertSame(saved, injector.getInstance(ConfigManager.class).getConfig(SquireTelderenConfig.class).mageGear());
		assertFalse(isStopped());
	}
}
