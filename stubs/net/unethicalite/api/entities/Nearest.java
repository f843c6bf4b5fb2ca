// Part of the stand-in for the host's scripting API: picks the nearest of the client's entities to a tile.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;

final class Nearest
{
    private Nearest()
    {
    }

    static <T extends Locatable> T find(List<T> entities, WorldPoint from, Predicate<? super T> filter)
    {
        return entities.stream()
            .filter(filter)
            .min(Comparator.comparingInt(entity -> entity.distanceTo(from)))
            .orElse(null);
    }
}
