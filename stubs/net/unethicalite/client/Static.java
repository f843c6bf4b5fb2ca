// Stand-in for the host's scripting API entry point: it hands out the client that holds the world.
package net.unethicalite.client;

import net.runelite.api.Client;

public final class Static
{
    private static Client client = new Client();

    private Static()
    {
    }

    public static Client getClient()
    {
        return client;
    }

    public static void setClient(Client client)
    {
        Static.client = client;
    }
}
