// Stand-in for the host's game client: it holds the world that a run or a test sets up,
// and records each act of the plugin in an action log instead of playing the game.
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Client
{
    public static final int INVENTORY_SIZE = 28;

    private Player localPlayer;
    private final List<TileObject> tileObjects = new ArrayList<>();
    private final List<NPC> npcs = new ArrayList<>();
    private final List<GraphicsObject> graphicsObjects = new ArrayList<>();
    private final List<Item> inventory = new ArrayList<>();
    private final List<Item> bankItems = new ArrayList<>();
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private final List<Action> actions = new ArrayList<>();
    private boolean bankOpen;
    private boolean enterInputOpen;
    private boolean runEnabled;
    private int runEnergy = 100;

    public Player getLocalPlayer()
    {
        return localPlayer;
    }

    public void setLocalPlayer(Player localPlayer)
    {
        this.localPlayer = localPlayer;
    }

    public List<TileObject> getTileObjects()
    {
        return tileObjects;
    }

    public List<NPC> getNpcs()
    {
        return npcs;
    }

    public List<GraphicsObject> getGraphicsObjects()
    {
        return graphicsObjects;
    }

    /** The inventory's items, one a slot, INVENTORY_SIZE slots at most. */
    public List<Item> getInventory()
    {
        return inventory;
    }

    public List<Item> getBankItems()
    {
        return bankItems;
    }

    /** The south-west tile of the loaded scene, from which local points count; the stand-in's scene starts at (0, 0). */
    public int getBaseX()
    {
        return 0;
    }

    public int getBaseY()
    {
        return 0;
    }

    public int getPlane()
    {
        return localPlayer == null ? 0 : localPlayer.getWorldLocation().getPlane();
    }

    public int getVarbitValue(int varbit)
    {
        return varbits.getOrDefault(varbit, 0);
    }

    public void setVarbitValue(int varbit, int value)
    {
        varbits.put(varbit, value);
    }

    public boolean isBankOpen()
    {
        return bankOpen;
    }

    public void setBankOpen(boolean bankOpen)
    {
        this.bankOpen = bankOpen;
    }

    public boolean isEnterInputOpen()
    {
        return enterInputOpen;
    }

    public void setEnterInputOpen(boolean enterInputOpen)
    {
        this.enterInputOpen = enterInputOpen;
    }

    public boolean isRunEnabled()
    {
        return runEnabled;
    }

    public void setRunEnabled(boolean runEnabled)
    {
        this.runEnabled = runEnabled;
    }

    public int getRunEnergy()
    {
        return runEnergy;
    }

    public void setRunEnergy(int runEnergy)
    {
        this.runEnergy = runEnergy;
    }

    public void record(String act, Object target, String detail)
    {
        actions.add(new Action(act, target, detail));
    }

    public List<Action> getActions()
    {
        return actions;
    }

    /** One entry of the action log: what was done, to what, and the action or detail as given. */
    public static final class Action
    {
        public final String act;
        public final Object target;
        public final String detail;

        Action(String act, Object target, String detail)
        {
            this.act = act;
            this.target = target;
            this.detail = detail;
        }

        @Override
        public String toString()
        {
            return act + " " + target + (detail == null ? "" : " [" + detail + "]");
        }
    }
}
