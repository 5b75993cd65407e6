package telderen.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.telderen.PluginTestCase;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import org.junit.jupiter.api.Test;

class SuppliesTest extends PluginTestCase
{
	@Test
	void poisonWithNoCureLeftStopsThePlugin()
	{
		client.getInventory().clear();
		DrinkPoisonCureTask cure = task(DrinkPoisonCureTask.class);
		assertFalse(cure.run());
		assertFalse(isStopped());

		client.setVenomed(true);
		assertTrue(cure.run());
		assertTrue(isStopped());
	}

	// Stamina doses wait for the boss fight, which the hidden boss name keeps from starting
	@Test
	void staminaWaitsForTheBossFight()
	{
		client.setRunEnergy(10);
		client.getInventory().add(new Item(12625, "Stamina potion(4)"));
		assertFalse(task(DrinkStaminaDoseTask.class).run());
	}

	// The food's names and action are hidden, so no item held is taken for food
	@Test
	void foodOfAnotherNameIsNotEaten()
	{
		client.setSkillLevel(Skill.HITPOINTS, 99, 40);
		client.getInventory().add(new Item(385, "Shark"));
		assertFalse(tick().contains("item 385 "));
	}

	@Test
	void drinkMayFollowAMealInItsTickButNotTheOtherWay()
	{
		TickTimer timer = new TickTimer();
		assertTrue(timer.canEat());
		timer.markEat();
		assertTrue(timer.canDrink());
		assertFalse(timer.canEat());

		timer.markDrink();
		client.setTickCount(1003);
		assertFalse(timer.canEat());
		assertFalse(timer.canDrink());
		client.setTickCount(1004);
		assertTrue(timer.canEat());
		assertTrue(timer.canDrink());

		timer.markEat();
		client.setTickCount(1006);
		assertFalse(timer.canDrink());
	}

	@Test
	void outOfSuppliesTeleportsInTheRoomAndStopsOutside()
	{
		client.getInventory().clear();
		configure("altarTeleport", true);
		assertTrue(tick().contains("cast TELEPORT_TO_HOUSE"));
		assertFalse(isStopped());

		client.getLocalPlayer().setWorldLocation(region(30, 10));
		tick();
		assertTrue(isStopped());
	}

	@Test
	void rangingPotionIsDrunkUpToABoostOfSix()
	{
		client.setSkillLevel(Skill.RANGED, 99, 105);
		assertTrue(tick().contains("item 2444 "));
		client.setSkillLevel(Skill.RANGED, 99, 106);
		assertFalse(tick().contains("item 2444 "));
	}
}
