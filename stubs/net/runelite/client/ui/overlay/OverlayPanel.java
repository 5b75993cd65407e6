// Stand-in for the game client's overlay panel: a subclass fills panelComponent for each frame;
// render draws it, keeps the text of its lines and empties it for the next frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;
import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

/**
 * Not an Overlay subclass here, unlike RuneLite's OverlayPanel.
 */
public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();

	private OverlayPosition position;
	private OverlayPriority priority;
	private List<String> lines = List.of();

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public void setPriority(OverlayPriority priority)
	{
		this.priority = priority;
	}

	public Dimension render(Graphics2D graphics)
	{
		Dimension dimension = panelComponent.render(graphics);
		lines = panelComponent.getChildren().stream().map(LayoutableRenderableEntity::getText).toList();
		panelComponent.getChildren().clear();
		return dimension;
	}

	// The lines of the last frame drawn
	public List<String> getLines()
	{
		return lines;
	}
}
