// Stand-in for the game client's API: names a widget; here only the prayers' widgets.
package net.runelite.api.widgets;

import net.runelite.api.Prayer;

/**
 * An enum in RuneLite; here a class keyed by prayer.
 */
public class WidgetInfo
{
	private final Prayer prayer;

	public WidgetInfo(Prayer prayer)
	{
		this.prayer = prayer;
	}

	public Prayer getPrayer()
	{
		return prayer;
	}
}
