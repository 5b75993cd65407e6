// Stand-in for the scripting API: the worn items of the client's state.
package net.unethicalite.api.items;

import java.util.List;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
	public static List<Item> getAll()
	{
		return List.copyOf(Static.getClient().getEquipment().values());
	}

	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().getEquipment().get(slot);
	}
}
