// Stand-in for the host client's net.runelite.api.GameObject: a tile object that covers an area.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject
{
    private final WorldArea worldArea;

    public GameObject(int id, String name, WorldPoint southWest, int size, String... actions)
    {
        super(id, name, southWest, actions);
        this.worldArea = new WorldArea(southWest, size, size);
    }

    public WorldArea getWorldArea()
    {
        return worldArea;
    }
}
