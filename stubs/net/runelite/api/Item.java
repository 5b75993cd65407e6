// Stand-in for the game client's API: an inventory or worn item; an interaction is recorded as sent.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	private final List<String> actions;

	/**
	 * No quantity here; the client's Item also carries one.
	 */
	public Item(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
		this.actions = List.of(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasAction(String... names)
	{
		return hasAction(action -> Arrays.stream(names).anyMatch(name -> Objects.equals(name, action)));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}

	public void interact(String action)
	{
		Static.getClient().send("item " + id + " " + action);
	}

	// Sends the first of the item's actions that the filter takes; nothing when none does
	public void interact(Predicate<String> filter)
	{
		actions.stream().filter(filter).findFirst().ifPresent(this::interact);
	}
}
