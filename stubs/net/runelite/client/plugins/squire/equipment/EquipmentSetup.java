// Stand-in for the game client's equipment setup: the item ids of one set of gear.
package net.runelite.client.plugins.squire.equipment;

public class EquipmentSetup
{
	private final int[] ids;

	public EquipmentSetup(int... ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids;
	}
}
