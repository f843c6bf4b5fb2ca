// Stand-in for the host client's inventory and bank item.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item
{
    private final int id;
    private int quantity;

    public Item(int id, int quantity)
    {
        this.id = id;
        this.quantity = quantity;
    }

    public int getId()
    {
        return id;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    /**
     * Only records the act in the client's action log; nothing happens in the game.
     */
    public void interact(String action)
    {
        Static.getClient().record("interact", this, action);
    }

    public void useOn(Item other)
    {
        Static.getClient().record("useOn", this, "item " + other.getId());
    }

    @Override
    public String toString()
    {
        return "item " + id;
    }
}
