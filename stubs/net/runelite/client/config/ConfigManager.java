// Stand-in for the game client: keeps the settings; a plug-in's settings read set values, else the defaults.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ConfigManager
{
	private final Map<String, String> values = new HashMap<>();

	/**
	 * The settings panel's part.
	 */
	public void setConfiguration(String group, String key, String value)
	{
		values.put(group + "." + key, value);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
		{
			String value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
			Class<?> kind = method.getReturnType();
			if (value == null)
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}
			if (kind == int.class)
			{
				return Integer.parseInt(value);
			}
			if (kind == boolean.class)
			{
				return Boolean.parseBoolean(value);
			}
			// Only int, boolean, enum and String settings are converted here; RuneLite's
			// ConfigManager also converts other types, such as colours.
			return kind.isEnum() ? Enum.valueOf((Class) kind, value) : value;
		});
	}
}
