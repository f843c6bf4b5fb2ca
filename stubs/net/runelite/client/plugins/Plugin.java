// Stand-in for the host client's plugin base: a plugin is a Guice module that the host installs, then starts.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
    Injector injector;

    /** The injector that the host created for the plugin. */
    public Injector getInjector()
    {
        return injector;
    }

    @Override
    public void configure(Binder binder)
    {
    }

    protected void startUp() throws Exception
    {
    }

    protected void shutDown() throws Exception
    {
    }
}
