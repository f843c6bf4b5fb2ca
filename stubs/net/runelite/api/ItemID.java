// Stand-in for the host client's net.runelite.api.ItemID: the item ids that the plugin names.
package net.runelite.api;

public final class ItemID
{
    public static final int KNIFE = 946;
    public static final int JUG = 1935;
    public static final int BRUMA_ROOT = 20695;
    public static final int BRUMA_KINDLING = 20696;

    private ItemID()
    {
    }
}
