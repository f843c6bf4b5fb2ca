// Stand-in for the host client's net.runelite.api.NPC.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC implements Locatable
{
    private final int id;
    /**
     * Set once, so this stub's NPC never moves, unlike NPCs in the game.
     */
    private final WorldPoint worldLocation;

    public NPC(int id, WorldPoint worldLocation)
    {
        this.id = id;
        this.worldLocation = worldLocation;
    }

    public int getId()
    {
        return id;
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return worldLocation;
    }
}
