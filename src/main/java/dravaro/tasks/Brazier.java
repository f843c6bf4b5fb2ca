package dravaro.tasks;

import net.runelite.api.coords.WorldPoint;

/** The arena's four braziers, each with the tile a player tends it from. */
public enum Brazier implements BrazierLocation
{
    WEST(new WorldPoint(1622, 3996, 0)),
    EAST(new WorldPoint(1638, 3996, 0)),
    NORTH_WEST(new WorldPoint(1622, 4016, 0)),
    NORTH_EAST(new WorldPoint(1638, 4016, 0));

    private final WorldPoint location;

    Brazier(WorldPoint location)
    {
        this.location = location;
    }

    @Override
    public WorldPoint getLocation()
    {
        return location;
    }

    @Override
    public WorldPoint getWorldPoint()
    {
        return location;
    }
}
