// Stand-in for the scripting API's static access: serves the game client that the client's injector hands in.
package net.unethicalite.client;

import com.google.inject.Inject;
import net.runelite.api.Client;

public class Static
{
	@Inject
	private static Client client;

	public static Client getClient()
	{
		return client;
	}
}
