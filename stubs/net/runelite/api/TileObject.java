// Stand-in for the host client's net.runelite.api.TileObject: an object on a tile, with its id, name and actions.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable
{
    private final int id;
    private final String name;
    private final List<String> actions;
    private final WorldPoint worldLocation;

    public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
    {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = Arrays.asList(actions);
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return worldLocation;
    }

    public int getWorldX()
    {
        return worldLocation.getWorldX();
    }

    public int getWorldY()
    {
        return worldLocation.getWorldY();
    }

    /** True when the object offers any of the given actions. */
    public boolean hasAction(String... names)
    {
        for (String action : names)
        {
            if (actions.contains(action))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only records the act in the action log; nothing is clicked in the game.
     */
    public void interact(String action)
    {
        Static.getClient().record("interact", this, action);
    }

    @Override
    public String toString()
    {
        return name + " #" + id + " " + worldLocation;
    }
}
