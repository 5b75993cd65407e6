// Stand-in for the game client's overlays: where an overlay is drawn.
package net.runelite.client.ui.overlay;

/**
 * Only TOP_LEFT here; RuneLite has more positions.
 */
public enum OverlayPosition
{
	TOP_LEFT
}
