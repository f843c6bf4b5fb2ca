// Stand-in for the host client's net.runelite.api.coords.WorldPoint: a tile of the game world.
package net.runelite.api.coords;

import java.util.Objects;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

public class WorldPoint
{
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane)
    {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public static WorldPoint fromLocal(Client client, LocalPoint localPoint)
    {
        return new WorldPoint(client.getBaseX() + localPoint.getX() / LocalPoint.TILE_SIZE,
            client.getBaseY() + localPoint.getY() / LocalPoint.TILE_SIZE, client.getPlane());
    }

    public int getWorldX()
    {
        return x;
    }

    public int getWorldY()
    {
        return y;
    }

    public int getPlane()
    {
        return plane;
    }

    public WorldPoint dy(int offset)
    {
        return new WorldPoint(x, y + offset, plane);
    }

    /** Tiles between the two points (the larger of the two axes); Integer.MAX_VALUE on another plane. */
    public int distanceTo(WorldPoint other)
    {
        if (other.plane != plane)
        {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public int distanceTo(Locatable other)
    {
        return distanceTo(other.getWorldLocation());
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof WorldPoint))
        {
            return false;
        }
        WorldPoint other = (WorldPoint) o;
        return other.x == x && other.y == y && other.plane == plane;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(x, y, plane);
    }

    @Override
    public String toString()
    {
        // Prints (x, y, plane); RuneLite's WorldPoint prints the Lombok form WorldPoint(x=..,
        // y=.., plane=..).
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
