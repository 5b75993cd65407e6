// Stand-in for the scripting API: the inventory of the client's state, looked up by id, name or filter.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Filters the client's item list; the first match, or null, decides contains; 28 or more entries
 * counts as full.
 */
public class Inventory
{
	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream().filter(filter).toList();
	}

	public static List<Item> getAll(int... ids)
	{
		return getAll(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getAll(ids).stream().findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(item -> Arrays.stream(names).anyMatch(name -> Objects.equals(name, item.getName())));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static boolean isFull()
	{
		return Static.getClient().getInventory().size() >= 28;
	}
}
