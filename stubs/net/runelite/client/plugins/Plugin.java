// Stand-in for the game client's plug-in base: a Guice module that the client starts and stops.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	@Override
	public void configure(Binder binder)
	{
	}

	/**
	 * Abstract here; in RuneLite both have empty bodies and may throw.
	 */
	protected abstract void startUp();

	protected abstract void shutDown();
}
