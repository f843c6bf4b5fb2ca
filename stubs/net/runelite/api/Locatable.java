// Stand-in for the host client's net.runelite.api.Locatable: anything that stands on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
    WorldPoint getWorldLocation();

    default int distanceTo(WorldPoint point)
    {
        return point.distanceTo(getWorldLocation());
    }
}
