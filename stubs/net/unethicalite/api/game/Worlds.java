// Stand-in for the scripting API: the client's world list; a hop is sent.
package net.unethicalite.api.game;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds
{
	private static final Random random = new Random();

	public static World getRandom(Predicate<World> filter)
	{
		List<World> worlds = Static.getClient().getWorlds().stream().filter(filter).toList();
		return worlds.isEmpty() ? null : worlds.get(random.nextInt(worlds.size()));
	}

	public static void hopTo(World world)
	{
		Static.getClient().send("hop " + (world == null ? null : world.getId()));
	}
}
