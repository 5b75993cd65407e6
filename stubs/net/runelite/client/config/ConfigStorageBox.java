// Stand-in for the game client's config storage box: holds the selected entry of a stored setting.
package net.runelite.client.config;

public class ConfigStorageBox<T>
{
	private final T selected;

	public ConfigStorageBox(T selected)
	{
		this.selected = selected;
	}

	public T selected(Class<T> type)
	{
		return type.cast(selected);
	}
}
