package telderen.tasks;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

public class HealingItemPicker
{
	// Peach, cooked karambwan, shark, manta ray, dark crab, anglerfish
	private static final int[] HEALING_ITEM_IDS = {6883, 3144, 385, 391, 11936, 13441};

	public Item findHealingItem()
	{
		return Inventory.getFirst(HEALING_ITEM_IDS);
	}
}
