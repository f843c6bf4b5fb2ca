// Stand-in for the task framework's inventory setup: the items, by id, and how many of each the inventory should hold.
package gg.normetro.api;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class InventorySetup
{
    private final Map<Integer, Integer> items;

    public InventorySetup(Map<Integer, Integer> items)
    {
        this.items = items;
    }

    /** True when the inventory holds at least each item of the setup. */
    public boolean matchesInventory()
    {
        return items.entrySet().stream().allMatch(entry -> Inventory.getCount(entry.getKey()) >= entry.getValue());
    }

    /** Moves what is missing from the bank into the inventory, a slot an item; true when it moved something. */
    public boolean withdraw()
    {
        Client client = Static.getClient();
        boolean moved = false;
        for (Map.Entry<Integer, Integer> entry : items.entrySet())
        {
            Item stack = client.getBankItems().stream()
                .filter(item -> item.getId() == entry.getKey())
                .findFirst()
                .orElse(null);
            int missing = entry.getValue() - Inventory.getCount(entry.getKey());
            while (stack != null && stack.getQuantity() > 0 && missing-- > 0 && !Inventory.isFull())
            {
                stack.setQuantity(stack.getQuantity() - 1);
                client.getInventory().add(new Item(entry.getKey(), 1));
                moved = true;
            }
        }
        return moved;
    }
}
