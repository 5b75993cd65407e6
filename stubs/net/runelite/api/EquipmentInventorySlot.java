// Stand-in for the game client's API: the equipment slot that the plug-in reads.
package net.runelite.api;

/**
 * Only WEAPON here; RuneLite's enum has every slot.
 */
public enum EquipmentInventorySlot
{
	WEAPON
}
