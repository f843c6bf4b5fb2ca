// Stand-in for the host client's net.runelite.api.coords.LocalPoint: a point in the loaded scene, TILE_SIZE units a tile.
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint
{
    public static final int TILE_SIZE = 128;

    private final int x;
    private final int y;

    public LocalPoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public static LocalPoint fromWorld(Client client, WorldPoint point)
    {
        return new LocalPoint((point.getWorldX() - client.getBaseX()) * TILE_SIZE + TILE_SIZE / 2,
            (point.getWorldY() - client.getBaseY()) * TILE_SIZE + TILE_SIZE / 2);
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }
}
