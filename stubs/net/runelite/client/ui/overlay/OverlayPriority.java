// Stand-in for the game client's overlays: the order in which overlays are drawn.
package net.runelite.client.ui.overlay;

/**
 * Only LOW here; RuneLite's enum has higher levels.
 */
public enum OverlayPriority
{
	LOW
}
