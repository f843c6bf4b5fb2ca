// Stand-in for the host's plugin loader: it owns the host's services, binds them and the plugin in a Guice
// injector (the plugin's class to its instance, the plugin installed as a module, its members injected), then starts it.
package net.runelite.client.plugins;

import com.google.inject.Guice;

import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PluginManager
{
    private static final Logger log = LoggerFactory.getLogger(PluginManager.class);

    private final Client client;
    private final EventBus eventBus = new EventBus();
    private final ConfigManager configManager = new ConfigManager();
    private final OverlayManager overlayManager = new OverlayManager();

    public PluginManager(Client client)
    {
        this.client = client;
        Static.setClient(client);
    }

    public <T extends Plugin> T startPlugin(Class<T> type) throws Exception
    {
        T plugin = type.getDeclaredConstructor().newInstance();
        plugin.injector = Guice.createInjector(binder ->
        {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        log.info("Starting plugin {}", type.getAnnotation(PluginDescriptor.class).name());
        // Starts the plugin but does not register it on the event bus, which RuneLite's
        // PluginManager does after startUp.
        plugin.startUp();
        return plugin;
    }

    public void stopPlugin(Plugin plugin) throws Exception
    {
        // Only calls shutDown; RuneLite's PluginManager also unregisters the plugin from the event
        // bus.
        plugin.shutDown();
    }

    public EventBus getEventBus()
    {
        return eventBus;
    }

    public ConfigManager getConfigManager()
    {
        return configManager;
    }

    public OverlayManager getOverlayManager()
    {
        return overlayManager;
    }
}
