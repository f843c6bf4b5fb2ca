// Stand-in for the host's scripting API: the bank window as the client holds it.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Bank
{
    private Bank()
    {
    }

    public static boolean isOpen()
    {
        return Static.getClient().isBankOpen();
    }
}
