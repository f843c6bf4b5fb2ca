package dravaro.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.ItemID;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;

import org.junit.jupiter.api.Test;

/**
 * Checks BrazierContext's derived state on worlds built with Arena: when restocking is needed, how
 * the chopping latch moves between an empty and a full inventory, how the cold message interrupts
 * until the player animates, and which braziers count as lit.
 */
class BrazierContextTest
{
    @Test
    void restockNeedsBankingAndLessFoodThanTheRoundOrTheStartAllows() throws Exception
    {
        // With 1 food and a minimum of 2, the lobby restocks; at energy 50 one food suffices, an
        // empty inventory restocks again, and banking off stops restocking.
        Arena arena = new Arena().set("bank", true).set("minimalFood", 2).items(Arena.FOOD, 1).start();
        BrazierContext context = arena.context();
        assertTrue(context.needsRestock());
        assertEquals("restock", context.getStatus());

        arena.round(50);
        assertFalse(context.needsRestock());

        arena.client.getInventory().clear();
        assertTrue(context.needsRestock());

        arena.set("bank", false);
        assertFalse(context.needsRestock());
    }

    @Test
    void choppingRunsFromAnEmptyInventoryUntilItIsFull() throws Exception
    {
        Arena arena = new Arena().round(100).start();
        BrazierContext context = arena.context();
        // This tick sees no roots and turns the latch on, so roots added afterwards keep chopping.
        arena.tick();
        arena.items(ItemID.BRUMA_ROOT, 5);
        assertTrue(context.shouldChop());
        assertTrue(context.isBusy());

        // 5 + 23 = 28 stacks fill the inventory, which blocks chopping.
        arena.items(ItemID.BRUMA_ROOT, 23);
        assertTrue(context.isChoppingBlocked());
        assertFalse(context.shouldChop());
        // This tick sees the full inventory and turns the latch off, so freeing one slot does not
        // restart chopping while roots remain.
        arena.tick();
        arena.client.getInventory().remove(0);
        assertFalse(context.shouldChop());
        assertEquals("feeding", context.getStatus());

        // With no roots, chopping resumes, and energy 0 ends the round and stops it.
        arena.client.getInventory().clear();
        assertTrue(context.shouldChop());
        arena.round(0);
        assertFalse(context.shouldChop());
    }

    @Test
    void coldInterruptsUntilThePlayerAnimatesAgain() throws Exception
    {
        Arena arena = new Arena().start();
        BrazierContext context = arena.context();
        // Lacks the phrase, so no interruption.
        arena.host.getEventBus().post(new ChatMessage("You feel warm."));
        assertFalse(context.isInterrupted());

        arena.host.getEventBus().post(new ChatMessage(BrazierContext.COLD_MESSAGE + " the arena stops you."));
        arena.tick();
        assertTrue(context.isInterrupted());

        arena.player.setAnimation(832);
        arena.tick();
        assertFalse(context.isInterrupted());
    }

    @Test
    void litCountsBurningBraziersWithinThreeTilesAndIsLitOnlyOnTheTickTheyStart() throws Exception
    {
        Arena arena = new Arena().start();
        BrazierContext context = arena.context();
        // Four tiles from WEST is past LIT_DISTANCE. Three tiles from EAST and zero from
        // NORTH_EAST both count, giving 2.
        arena.add(new TileObject(BrazierContext.BURNING_BRAZIER_ID, null, Brazier.WEST.getLocation().dy(4)));
        assertEquals(0, context.getLitCount());

        arena.add(new TileObject(BrazierContext.BURNING_BRAZIER_ID, null, Brazier.EAST.getLocation().dy(3)));
        arena.add(new TileObject(BrazierContext.BURNING_BRAZIER_ID, null, Brazier.NORTH_EAST.getLocation()));
        assertEquals(2, context.getLitCount());
        // No tick has run since the objects appeared, so litBefore is still false; the next tick
        // records the burning and isLit turns false.
        assertTrue(context.isLit());

        arena.tick();
        assertFalse(context.isLit());
    }
}
