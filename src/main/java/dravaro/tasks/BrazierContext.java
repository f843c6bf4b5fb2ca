/*
 * Answers every question about the round by reading the client, the inventory and the config each
 * time it is asked, and keeps only a few flags that its two event handlers update. onGameTick
 * counts ticks, latches whether chopping goes on, ends the cold interruption once the player
 * animates again, and records whether the configured brazier burned at that tick. onChatMessage
 * starts the interruption. recordAction marks the current tick so that isBusy holds for it and the
 * next, and resetState clears the flags.
 */
package dravaro.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.api.InventorySetup;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.util.Map;

import net.runelite.api.ItemID;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

/** The arena's state that the plugin, the overlay and every task share, read from the world each time it is asked. */
@Singleton
public class BrazierContext implements DravaroState
{
    public static final int ENERGY_VARBIT = 11101;
    public static final int POINTS_VARBIT = 11102;
    public static final int BURNING_BRAZIER_ID = 29314;
    public static final int ARENA_SOUTH_Y = 3968;
    public static final int LIT_DISTANCE = 3;
    public static final String COLD_MESSAGE = "The cold of";
    /**
     * Starting at -2 keeps tick - actionTick at 2 or more while tick is 0, so isBusy is not held
     * before any action is recorded.
     */
    private static final int NO_ACTION = -2;

    private final SquireDravaroConfig config;
    private int tick;
    private int actionTick = NO_ACTION;
    private boolean interrupted;
    private boolean chopping;
    private boolean litBefore;

    @Inject
    public BrazierContext(SquireDravaroConfig config)
    {
        this.config = config;
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        tick++;
        // The flag is a latch: it turns on when no roots or kindling are carried and turns off
        // only when the inventory is full, so in between it keeps its last value.
        if (!hasRoots())
        {
            chopping = true;
        }
        else if (isChoppingBlocked())
        {
            chopping = false;
        }
        // The interruption lasts until a tick finds the player animating.
        if (interrupted && Players.getLocal().isAnimating())
        {
            interrupted = false;
        }
        // Set last, so that between ticks isLit compares the current state with the one seen at
        // the latest tick.
        litBefore = isBurning(getBrazier());
    }

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        // A substring match, so any message containing the phrase interrupts.
        if (event.getMessage().contains(COLD_MESSAGE))
        {
            interrupted = true;
        }
    }

    @Override
    public Brazier getBrazier()
    {
        return config.side();
    }

    @Override
    public BrazierLocation getBrazierLocation()
    {
        return config.side();
    }

    public BrazierLocation getLocation()
    {
        return config.side();
    }

    @Override
    public boolean isInDravaro()
    {
        // Any tile at y 3968 or north of it counts as the arena; the door tile at y 3963 is
        // outside.
        return Players.getLocal().getWorldLocation().getWorldY() >= ARENA_SOUTH_Y;
    }

    @Override
    public boolean isActive()
    {
        return isInDravaro() && getFletchLimit() > 0;
    }

    public int getPoints()
    {
        return Static.getClient().getVarbitValue(POINTS_VARBIT);
    }

    /** The round's remaining energy in percent. */
    public int getFletchLimit()
    {
        return Static.getClient().getVarbitValue(ENERGY_VARBIT);
    }

    public int getFoodCount()
    {
        return Inventory.getCount(config.foodId());
    }

    @Override
    public boolean needsRestock()
    {
        // In a round one food is enough; in the lobby the configured minimum applies. For example,
        // a minimum of 2 with 1 food restocks in the lobby but not at energy 50. With banking off,
        // this is never true.
        return config.bank() && getFoodCount() < (isActive() ? 1 : config.minimalFoodStart());
    }

    @Override
    public InventorySetup getInventorySetup()
    {
        return new InventorySetup(Map.of(config.foodId(), config.foodAmount()));
    }

    @Override
    public boolean shouldChop()
    {
        // Chops while the latch is on or no roots are carried, and stops on a full inventory even
        // if the latch is on.
        return isActive() && !needsRestock() && !isChoppingBlocked() && (chopping || !hasRoots());
    }

    @Override
    public boolean isChoppingBlocked()
    {
        return Inventory.isFull();
    }

    public void recordAction()
    {
        actionTick = tick;
    }

    @Override
    public boolean isBusy()
    {
        // Busy while chopping, and on the tick of recordAction and the one after it, where tick -
        // actionTick is 0 or 1.
        return shouldChop() || tick - actionTick <= 1;
    }

    public boolean isInterrupted()
    {
        return interrupted;
    }

    public boolean isAvailable()
    {
        return isActive() && !isBusy();
    }

    public int getLitCount()
    {
        int count = 0;
        // Checks all four braziers, not only the configured one.
        for (Brazier brazier : Brazier.values())
        {
            if (isBurning(brazier))
            {
                count++;
            }
        }
        return count;
    }

    /** True when the configured brazier started burning since the previous tick. */
    public boolean isLit()
    {
        return isBurning(getBrazier()) && !litBefore;
    }

    public void resetState()
    {
        actionTick = NO_ACTION;
        interrupted = false;
        chopping = false;
    }

    public String getStatus()
    {
        // Restock is checked first, so a player short of food in a round shows "restock" rather
        // than "feeding".
        if (needsRestock())
        {
            return "restock";
        }
        if (!isActive())
        {
            return "lobby";
        }
        return shouldChop() ? "chopping" : "feeding";
    }

    private boolean hasRoots()
    {
        return Inventory.contains(ItemID.BRUMA_ROOT, ItemID.BRUMA_KINDLING);
    }

    private boolean isBurning(Brazier brazier)
    {
        // Finds the burning object nearest the tile and accepts it only within 3 tiles; one at 4
        // tiles leaves the brazier unlit.
        return TileObjects.getNearest(brazier.getLocation(), object -> object.getId() == BURNING_BRAZIER_ID
            && object.distanceTo(brazier.getLocation()) <= LIT_DISTANCE) != null;
    }
}
