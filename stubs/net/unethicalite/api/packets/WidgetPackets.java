// Stand-in for the scripting API: a widget's first option is sent; on a prayer's widget it flips the prayer.
package net.unethicalite.api.packets;

import java.util.Set;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		Prayer prayer = widget.getInfo().getPrayer();
		Static.getClient().send("widget " + prayer);
		Set<Prayer> active = Static.getClient().getActivePrayers();
		if (!active.remove(prayer))
		{
			active.add(prayer);
		}
	}
}
