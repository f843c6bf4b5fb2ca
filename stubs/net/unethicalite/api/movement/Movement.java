// Stand-in for the host's scripting API: each walk is recorded in the client's action log (the player does not
// move); the run toggle flips.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Movement
{
    private Movement()
    {
    }

    public static void walk(WorldPoint point)
    {
        Static.getClient().record("walk", point, null);
    }

    public static void walkTo(WorldPoint point)
    {
        Static.getClient().record("walkTo", point, null);
    }

    public static void setDestination(WorldPoint point)
    {
        Static.getClient().record("setDestination", point, null);
    }

    /** True when the player is free to be sent somewhere: it is not moving. */
    public static boolean shouldWalk()
    {
        return !Players.getLocal().isMoving();
    }

    public static boolean isRunEnabled()
    {
        return Static.getClient().isRunEnabled();
    }

    public static int getRunEnergy()
    {
        return Static.getClient().getRunEnergy();
    }

    public static void toggleRun()
    {
        Client client = Static.getClient();
        client.setRunEnabled(!client.isRunEnabled());
        client.record("toggleRun", client.isRunEnabled() ? "on" : "off", null);
    }
}
