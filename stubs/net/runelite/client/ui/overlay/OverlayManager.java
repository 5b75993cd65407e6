// Stand-in for the game client's overlay manager: holds the overlays that the client draws.
package net.runelite.client.ui.overlay;

import com.google.inject.Singleton;
import java.util.ArrayList;
import java.util.List;

@Singleton
public class OverlayManager
{
	private final List<OverlayPanel> overlays = new ArrayList<>();

	public boolean add(OverlayPanel overlay)
	{
		return overlays.add(overlay);
	}

	public boolean remove(OverlayPanel overlay)
	{
		return overlays.remove(overlay);
	}

	public List<OverlayPanel> getOverlays()
	{
		return overlays;
	}
}
