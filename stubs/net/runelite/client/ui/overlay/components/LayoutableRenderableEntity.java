// Stand-in for the game client's overlay components: one line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

/**
 * getText and getColor exist only here; RuneLite's interface lays out and renders.
 */
public interface LayoutableRenderableEntity
{
	String getText();

	Color getColor();
}
