// Stand-in for the host's scripting API: reads the inventory that the client holds.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory
{
    private Inventory()
    {
    }

    public static boolean contains(int... ids)
    {
        return getFirst(ids) != null;
    }

    public static Item getFirst(int... ids)
    {
        return Static.getClient().getInventory().stream()
            .filter(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()))
            .findFirst()
            .orElse(null);
    }

    /** How many slots hold one of the ids. */
    public static int getCount(int... ids)
    {
        return (int) Static.getClient().getInventory().stream()
            .filter(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()))
            .count();
    }

    public static boolean isFull()
    {
        return Static.getClient().getInventory().size() >= Client.INVENTORY_SIZE;
    }
}
