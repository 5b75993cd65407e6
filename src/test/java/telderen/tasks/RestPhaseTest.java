package telderen.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.telderen.PluginTestCase;
import java.util.List;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;

class RestPhaseTest extends PluginTestCase
{
	private NPC add(Minion minion, int x)
	{
		NPC npc = new NPC(minion.getId(), minion.name(), region(x, 10));
		client.getNpcs().add(npc);
		return npc;
	}

	// The loot table's names are hidden: ground items of any other name are no loot, held ones never dropped
	@Test
	void itemsOutsideTheLootTableAreLeft()
	{
		client.getGroundItems().add(new TileItem(995, "Coins", true));
		assertFalse(tick().contains("ground item 995 null"));
		LootValuer valuer = new LootValuer();
		assertTrue(valuer.findBestTileItem().isEmpty());
		assertTrue(valuer.findDroppableItem().isEmpty());
	}

	@Test
	void balfrugIsAttackedFirst()
	{
		NPC balfrug = add(Minion.BALFRUG_KREEYATH, 45);
		add(Minion.ZAKLN_GRITCH, 47);
		assertTrue(tick().contains("npc 3132 null"));

		client.getLocalPlayer().setInteracting(balfrug);
		client.setTickCount(client.getTickCount() + 2);
		assertFalse(tick().contains("npc 3132 null"));
	}

	@Test
	void blowpipeSpecialIsTurnedOnWhenHurt()
	{
		add(Minion.BALFRUG_KREEYATH, 45);
		configure("useBlowpipe", true);
		client.setSpecEnergy(100);
		client.setSkillLevel(Skill.HITPOINTS, 99, 88);
		List<String> actions = tick();
		assertTrue(actions.indexOf("toggle spec") >= 0);
		assertTrue(actions.indexOf("toggle spec") < actions.indexOf("npc 3132 null"));
		assertTrue(client.isSpecEnabled());
	}

	// Without a despawn, which the hidden boss name keeps from being seen, no rest phase starts
	@Test
	void mageGearAndBloodSpellsWaitForTheRestPhase()
	{
		add(Minion.BALFRUG_KREEYATH, 45).setDead(true);
		add(Minion.ZAKLN_GRITCH, 47);
		add(Minion.TSTANON_KARLAK, 49);
		client.setSkillLevel(Skill.MAGIC, 99, 99);
		client.getInventory().add(new Item(21006, "Kodai wand"));
		configure("mageGear", new ConfigStorageBox<>(new EquipmentSetup(21006)));
		assertFalse(task(MageGearTask.class).run());
		assertFalse(task(BloodBarrageRestTask.class).run());
		assertFalse(tick().stream().anyMatch(action -> action.startsWith("cast")));
	}

	@Test
	void rangedGearIsEquippedOutsideTheRestPhase()
	{
		client.getEquipment().remove(EquipmentInventorySlot.WEAPON);
		client.getLocalPlayer().setWorldLocation(END_TILE);
		client.setSkillLevel(Skill.RANGED, 99, 110);
		client.getInventory().add(new Item(20997, "Twisted bow"));
		configure("rangedGear", new ConfigStorageBox<>(new EquipmentSetup(20997)));
		assertTrue(task(RangedGearTask.class).run());

		add(Minion.BALFRUG_KREEYATH, 45);
		assertFalse(task(RangedGearTask.class).run());
	}

	// With no respawn time known there is no time left to kill the last minion in
	@Test
	void lastMinionWaitsForTimeLeft()
	{
		add(Minion.TSTANON_KARLAK, 45);
		assertFalse(tick().stream().anyMatch(action -> action.startsWith("npc 3130")));
	}
}
