// Stand-in for the game client's config manager: one plug-in's settings, kept in memory by key.
package net.runelite.client.config;

import com.google.inject.Singleton;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@Singleton
public class ConfigManager
{
	private final Map<String, Object> configuration = new HashMap<>();

	public void setConfiguration(String group, String key, Object value)
	{
		// Ignores group, unlike the client, so equal keys of two groups share one value.
		configuration.put(key, value);
	}

	// Each item of the config interface gives the value set under its method's name, else its default
	public <T> T getConfig(Class<T> type)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
			configuration.containsKey(method.getName())
				? configuration.get(method.getName())
				: InvocationHandler.invokeDefault(proxy, method, args)));
	}
}
