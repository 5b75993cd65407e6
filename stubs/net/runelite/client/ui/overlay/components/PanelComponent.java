// Stand-in for the game client's overlay components: draws its children one line each, inside its border.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/**
	 * Empty by default here; RuneLite's panel starts with a standard border.
	 */
	private Rectangle border = new Rectangle();

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		int width = 0;
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			y += metrics.getHeight();
			graphics.setColor(child.getColor());
			graphics.drawString(child.getText(), border.x, y);
			width = Math.max(width, metrics.stringWidth(child.getText()));
		}
		return new Dimension(border.x + width + border.width, y + border.height);
	}
}
