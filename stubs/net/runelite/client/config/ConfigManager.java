// Stand-in for the host client's config manager: stored values by group and key, and config proxies over them.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
    private final Map<String, String> values = new HashMap<>();

    /**
     * Only stores the value as a string; RuneLite's ConfigManager also posts a ConfigChanged event
     * when a value changes.
     */
    public void setConfiguration(String group, String key, Object value)
    {
        values.put(group + "." + key, String.valueOf(value));
    }

    private String getConfiguration(String group, String key)
    {
        return values.get(group + "." + key);
    }

    /** A proxy that answers each @ConfigItem with its stored value, else with the interface's default. */
    public <T extends Config> T getConfig(Class<T> type)
    {
        String group = type.getAnnotation(ConfigGroup.class).value();
        Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) ->
        {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String stored = item == null ? null : getConfiguration(group, item.keyName());
            if (stored != null)
            {
                return convert(stored, method.getReturnType());
            }
            if (method.isDefault())
            {
                return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                    .unreflectSpecial(method, type)
                    .bindTo(self)
                    .invokeWithArguments(args == null ? new Object[0] : args);
            }
            switch (method.getName())
            {
                case "equals":
                    return self == args[0];
                case "hashCode":
                    return System.identityHashCode(self);
                default:
                    return type.getSimpleName();
            }
        });
        return type.cast(proxy);
    }

    /**
     * Converts only to int, boolean, an enum or String; RuneLite's ConfigManager also parses other
     * types, such as Color and Duration.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(String stored, Class<?> type)
    {
        if (type == int.class)
        {
            return Integer.parseInt(stored);
        }
        if (type == boolean.class)
        {
            return Boolean.parseBoolean(stored);
        }
        if (type.isEnum())
        {
            return Enum.valueOf((Class<? extends Enum>) type, stored);
        }
        return stored;
    }
}
