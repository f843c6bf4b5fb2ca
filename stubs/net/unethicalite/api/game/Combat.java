// Stand-in for the host's scripting API: the local player's health and special attack.
package net.unethicalite.api.game;

import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Combat
{
    private Combat()
    {
    }

    public static int getCurrentHealth()
    {
        return Players.getLocal().getHealth();
    }

    public static int getSpecEnergy()
    {
        return Players.getLocal().getSpecEnergy();
    }

    public static void toggleSpec()
    {
        Static.getClient().record("toggleSpec", "special attack", null);
    }
}
