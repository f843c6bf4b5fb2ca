// Stand-in for the host's scripting API: looks up the NPCs that the client holds.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class NPCs
{
    private NPCs()
    {
    }

    public static NPC getNearest(WorldPoint from, Predicate<NPC> filter)
    {
        return Nearest.find(Static.getClient().getNpcs(), from, filter);
    }
}
