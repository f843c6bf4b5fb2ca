// Stand-in for the host client's net.runelite.api.coords.WorldArea: the tiles an object covers.
package net.runelite.api.coords;

public class WorldArea
{
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(WorldPoint southWest, int width, int height)
    {
        this.x = southWest.getWorldX();
        this.y = southWest.getWorldY();
        this.width = width;
        this.height = height;
        this.plane = southWest.getPlane();
    }

    /** True when the point touches a side of the area (not a corner, not inside it), on its plane. */
    public boolean isInMeleeDistance(WorldPoint point)
    {
        if (point.getPlane() != plane)
        {
            return false;
        }
        int px = point.getWorldX();
        int py = point.getWorldY();
        boolean besideX = (px == x - 1 || px == x + width) && py >= y && py < y + height;
        boolean besideY = (py == y - 1 || py == y + height) && px >= x && px < x + width;
        return besideX || besideY;
    }
}
