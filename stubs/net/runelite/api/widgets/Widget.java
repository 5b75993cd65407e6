// Stand-in for the game client's API: a widget on screen, known by its WidgetInfo.
package net.runelite.api.widgets;

public class Widget
{
	private final WidgetInfo info;

	public Widget(WidgetInfo info)
	{
		this.info = info;
	}

	public WidgetInfo getInfo()
	{
		return info;
	}
}
