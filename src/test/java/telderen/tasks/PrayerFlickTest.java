package telderen.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.telderen.PluginTestCase;
import java.util.EnumSet;
import java.util.List;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;

class PrayerFlickTest extends PluginTestCase
{
	private NPC tstanon(int animation)
	{
		NPC tstanon = new NPC(Minion.TSTANON_KARLAK.getId(), "Tstanon Karlak", region(45, 10));
		tstanon.setAnimation(animation);
		return tstanon;
	}

	@Test
	void minionAttackBooksItsPrayerFiveTicksAhead()
	{
		PrayerPredictor predictor = injector.getInstance(PrayerPredictor.class);
		post(new AnimationChanged(tstanon(Minion.TSTANON_KARLAK.getAnimation() + 1)));
		post(new AnimationChanged(client.getLocalPlayer()));
		assertEquals(Prayer.PROTECT_ITEM, predictor.predictPrayer(5, false));

		post(new AnimationChanged(tstanon(Minion.TSTANON_KARLAK.getAnimation())));
		client.setTickCount(1003);
		assertTrue(tick().contains("widget PROTECT_FROM_MELEE"));
	}

	@Test
	void bookedMissilePrayerIsKept()
	{
		post(new ProjectileSpawned(new Projectile(1228)));
		post(new AnimationChanged(tstanon(Minion.TSTANON_KARLAK.getAnimation())));
		client.setTickCount(1003);
		List<String> actions = tick();
		assertTrue(actions.contains("widget PROTECT_FROM_MISSILES"));
		assertFalse(actions.contains("widget PROTECT_FROM_MELEE"));
	}

	@Test
	void flicksTheStyleOfTheWornWeapon()
	{
		client.getActivePrayers().add(Prayer.AUGURY);
		tick();
		assertEquals(EnumSet.of(Prayer.RIGOUR), client.getActivePrayers());

		configure("mageGear", new ConfigStorageBox<>(new EquipmentSetup(20997)));
		tick();
		assertEquals(EnumSet.of(Prayer.AUGURY), client.getActivePrayers());

		client.getLocalPlayer().setWorldLocation(region(30, 10));
		tick();
		assertEquals(EnumSet.of(Prayer.AUGURY), client.getActivePrayers());
	}
}
