// Stand-in for the scripting API: every widget asked for is on screen.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class Widgets
{
	public static Widget get(WidgetInfo info)
	{
		// This stub always builds a new widget, so every widget counts as present. RuneLite gives
		// null for a widget that is not loaded.
		return new Widget(info);
	}
}
