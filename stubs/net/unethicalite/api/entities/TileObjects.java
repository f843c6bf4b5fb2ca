// Stand-in for the host's scripting API: looks up the tile objects that the client holds.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class TileObjects
{
    private TileObjects()
    {
    }

    public static TileObject getNearest(WorldPoint from, Predicate<TileObject> filter)
    {
        return Nearest.find(Static.getClient().getTileObjects(), from, filter);
    }

    public static TileObject getNearest(WorldPoint from, String... names)
    {
        return getNearest(from, object -> Arrays.asList(names).contains(object.getName()));
    }

    /** The object with one of the ids nearest to the local player. */
    public static TileObject getNearest(int... ids)
    {
        return getNearest(Players.getLocal().getWorldLocation(),
            object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
    }
}
