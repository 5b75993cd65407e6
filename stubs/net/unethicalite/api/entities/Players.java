// Stand-in for the scripting API: the local player, and the nearest of a kind to it.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		return Static.getClient().getLocalPlayer();
	}

	static <T extends Locatable> T nearest(List<T> candidates)
	{
		return candidates.stream().min(Comparator.comparingInt(candidate -> candidate.distanceTo(getLocal()))).orElse(null);
	}
}
