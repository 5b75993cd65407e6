// Stand-in for the game client's API: the prayers that the plug-in uses, each behind its widget.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer
{
	PROTECT_ITEM,
	PROTECT_FROM_MAGIC,
	PROTECT_FROM_MISSILES,
	PROTECT_FROM_MELEE,
	EAGLE_EYE,
	MYSTIC_MIGHT,
	RIGOUR,
	AUGURY;

	/**
	 * A new WidgetInfo each call here, not one of the client's constants.
	 */
	public WidgetInfo getWidgetInfo()
	{
		return new WidgetInfo(this);
	}
}
