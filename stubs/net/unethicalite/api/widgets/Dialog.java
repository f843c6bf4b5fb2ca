// Stand-in for the host's scripting API: the enter-input dialog as the client holds it.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public final class Dialog
{
    private Dialog()
    {
    }

    public static boolean isEnterInputOpen()
    {
        return Static.getClient().isEnterInputOpen();
    }

    public static void close()
    {
        Static.getClient().setEnterInputOpen(false);
        Static.getClient().record("close", "enter input dialog", null);
    }
}
