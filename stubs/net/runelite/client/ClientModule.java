// Stand-in for the game client's own bindings: hands the game client to the plug-in's injector and to Static.
package net.runelite.client;

import com.google.inject.AbstractModule;
import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class ClientModule extends AbstractModule
{
	private final Client client;

	public ClientModule(Client client)
	{
		this.client = client;
	}

	@Override
	protected void configure()
	{
		bind(Client.class).toInstance(client);
		requestStaticInjection(Static.class);
	}
}
