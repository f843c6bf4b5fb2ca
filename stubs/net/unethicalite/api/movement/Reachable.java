// Stand-in for the host's scripting API. It has no collision map: an object counts as interactable
// when it stands on the player's plane within INTERACT_DISTANCE tiles.
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

public final class Reachable
{
    public static final int INTERACT_DISTANCE = 10;

    private Reachable()
    {
    }

    public static boolean isInteractable(TileObject object)
    {
        return object.distanceTo(Players.getLocal().getWorldLocation()) <= INTERACT_DISTANCE;
    }
}
