package telderen.tasks;

import java.util.Comparator;
import java.util.Optional;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

// Values items by name with the loot table; an item the table does not name is no loot
public class LootValuer
{
	private final EncryptedKeyMap values = new EncryptedKeyMap();

	public Optional<TileItem> findBestTileItem()
	{
		return TileItems.getAll(item -> values.containsKey(item.getName())).stream()
				.max(Comparator.comparingInt(this::getPriority));
	}

	public int getPriority(TileItem item)
	{
		return values.getOrDefault(item.getName(), 0);
	}

	public Optional<Item> findDroppableItem()
	{
		return Inventory.getAll(item -> values.containsKey(item.getName())).stream()
				.min(Comparator.comparingInt(this::getValue));
	}

	public boolean isWorthSwapping(Item held, TileItem ground)
	{
		return getPriority(ground) > getValue(held);
	}

	private int getValue(Item item)
	{
		return values.getOrDefault(item.getName(), 0);
	}
}
