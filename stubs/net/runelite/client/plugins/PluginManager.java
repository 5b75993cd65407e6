// Stand-in for the game client's plug-in loader: creates a plug-in in a child injector of the client's,
// with the plug-in bound and installed and its fields injected, then starts and stops it.
package net.runelite.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;
import net.runelite.client.eventbus.EventBus;

@Singleton
public class PluginManager
{
	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	public <T extends Plugin> T load(Class<T> type) throws ReflectiveOperationException
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		// The child injector is dropped once built; the client keeps it on the plug-in.
		injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		return plugin;
	}

	public void start(Plugin plugin)
	{
		plugin.startUp();
		eventBus.register(plugin);
	}

	public void stop(Plugin plugin)
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}
}
