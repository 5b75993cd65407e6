// Stand-in for the scripting API: the nearest object of the scene to the local player, by id or by name.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Objects;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(int... ids)
	{
		return Players.nearest(Static.getClient().getTileObjects().stream()
			.filter(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId())).toList());
	}

	public static TileObject getNearest(String... names)
	{
		return Players.nearest(Static.getClient().getTileObjects().stream()
			.filter(object -> Arrays.stream(names).anyMatch(name -> Objects.equals(name, object.getName()))).toList());
	}
}
