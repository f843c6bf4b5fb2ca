/*
 * Starts the plugin through Arena for each round task, then checks which task a tick runs and
 * which actions it logs. It covers chopping, fletching and the hold that follows it, burning,
 * lighting, repairs, dodging near the brazier, snowfall, and eating.
 */
package dravaro.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.GameObject;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;

import org.junit.jupiter.api.Test;

/** The tasks that play a round, each from the plugin as the host starts it. */
class RoundTasksTest
{
    /**
     * A brazier object one tile north of the east brazier's standing tile, with 2 passed to
     * GameObject's constructor.
     */
    private static GameObject brazierNear(Arena arena)
    {
        return arena.add(new GameObject(29312, "Brazier", Arena.TILE.dy(1), 2));
    }

    @Test
    void chopTreeChopsWithAnEmptyInventoryAndStopsOnceItIsFull() throws Exception
    {
        // Starting two tiles south, the first tick walks to TILE; only once the player stands on
        // it is the tree interacted with.
        Arena arena = new Arena(Arena.TILE.dy(-2)).round(100).start();
        TileObject tree = arena.add(new TileObject(29311, ChopTreeTask.text, Arena.TILE.dy(3)));
        assertEquals("Chopping bruma tree", arena.tick());
        assertTrue(arena.did("walk", Arena.TILE));

        arena.player.setWorldLocation(Arena.TILE);
        assertEquals("Chopping bruma tree", arena.tick());
        assertTrue(arena.did("interact", tree));

        // 28 roots fill the inventory, so the tick runs another task and never touches the tree.
        arena.items(ItemID.BRUMA_ROOT, 28);
        assertNotEquals("Chopping bruma tree", arena.tick());
        assertFalse(arena.did("interact", tree));
    }

    @Test
    void fletchUsesTheKnifeOnARootAndNoFeedingCutsInOnTheNextTick() throws Exception
    {
        // One root and a knife: the tick uses the knife on the root and marks the action, so
        // isBusy is true and the burning task declines.
        Arena arena = new Arena().round(100).set("fletch", true).items(ItemID.BRUMA_ROOT, 1).items(ItemID.KNIFE, 1).start();
        Item root = arena.client.getInventory().get(0);
        brazierNear(arena);
        assertEquals("Fletching Logs", arena.tick());
        assertTrue(arena.did("useOn", root));
        assertTrue(arena.context().isBusy());
        assertFalse(arena.task(BurningBrazierTask.class).run());

        // The next tick still falls within the busy window, so nothing acts; after it the window
        // has passed.
        assertNotEquals("Fletching Logs", arena.tick());
        assertTrue(arena.client.getActions().isEmpty());
        assertFalse(arena.context().isBusy());
    }

    @Test
    void fletchWaitsWhenOffWhenPointsAreEnoughOrTheRoundEndsSoon() throws Exception
    {
        // No fletching with the option off, at energy 1, or with 480 points, even though roots and
        // a knife are carried.
        Arena arena = new Arena().round(100).items(ItemID.BRUMA_ROOT, 2).items(ItemID.KNIFE, 1).start();
        assertNotEquals("Fletching Logs", arena.tick());

        arena.set("fletch", true).round(1);
        assertNotEquals("Fletching Logs", arena.tick());

        arena.round(100).client.setVarbitValue(BrazierContext.POINTS_VARBIT, 480);
        assertNotEquals("Fletching Logs", arena.tick());
        assertFalse(arena.did("useOn", arena.client.getInventory().get(0)));
    }

    @Test
    void burningStopsAtTheBrazierNameThatTheFirstCommitLeavesEmpty() throws Exception
    {
        Arena arena = new Arena().round(100).set("bank", true).items(ItemID.BRUMA_ROOT, 1).start();
        brazierNear(arena);
        // Banking on with no food makes needsRestock true in a round, so the burning task
        // declines.
        assertFalse(arena.task(BurningBrazierTask.class).run());

        arena.items(Arena.FOOD, 1);
        assertThrows(NullPointerException.class, () -> arena.task(BurningBrazierTask.class).run());
    }

    @Test
    void lightingHoldsWhenAllBurnThenWalksBackAndStopsAtTheEmptyBrazierName() throws Exception
    {
        // With all four braziers burning, the first tick runs the lighting task without an action,
        // and the second walks back to TILE from four tiles south.
        Arena arena = new Arena(Arena.TILE.dy(-4)).round(100).items(ItemID.BRUMA_ROOT, 1).start();
        for (Brazier brazier : Brazier.values())
        {
            arena.add(new TileObject(BrazierContext.BURNING_BRAZIER_ID, null, brazier.getLocation()));
        }
        assertEquals("Lighting Brazier", arena.tick());
        assertTrue(arena.client.getActions().isEmpty());
        assertEquals("Lighting Brazier", arena.tick());
        assertTrue(arena.did("walk", Arena.TILE));

        arena.client.getTileObjects().clear();
        arena.player.setWorldLocation(Arena.TILE);
        arena.client.getNpcs().add(new NPC(LightingBrazierTask.BRAZIER_NPC_ID, Arena.TILE.dy(5)));
        brazierNear(arena);
        assertThrows(NullPointerException.class, () -> arena.task(LightingBrazierTask.class).run());
    }

    @Test
    void lightingResetsTheStateWhenNoPyromancerStaysNear() throws Exception
    {
        // The cold message sets the interruption; it survives nine runs of the lighting task and
        // is cleared on the tenth.
        Arena arena = new Arena().round(100).items(ItemID.BRUMA_ROOT, 1).start();
        arena.host.getEventBus().post(new ChatMessage(BrazierContext.COLD_MESSAGE + " you."));
        LightingBrazierTask lighting = arena.task(LightingBrazierTask.class);
        for (int i = 0; i < 9; i++)
        {
            lighting.run();
        }
        assertTrue(arena.context().isInterrupted());
        lighting.run();
        assertFalse(arena.context().isInterrupted());
    }

    @Test
    void fixWakesOnAChatMessageAndStopsAtTheEmptyBrazierName() throws Exception
    {
        Arena arena = new Arena(Arena.TILE.dy(-4)).round(100).items(ItemID.BRUMA_ROOT, 1).start();
        FixBrazierTask fix = arena.task(FixBrazierTask.class);
        // A chat message wakes the fix task from its sleep.
        fix.sleep(5);
        arena.host.getEventBus().post(new ChatMessage("The brazier is broken."));
        assertFalse(fix.isSleeping());

        brazierNear(arena);
        // Away from TILE, the fix task returns false.
        assertFalse(fix.run());
        arena.player.setWorldLocation(Arena.TILE);
        assertThrows(NullPointerException.class, fix::run);
    }

    @Test
    void dodgingStepsSouthOfTheBrazierWhenTheDodgeObjectStandsNorth() throws Exception
    {
        Arena arena = new Arena().round(100).items(ItemID.BRUMA_ROOT, 1).start();
        brazierNear(arena);
        // A dodge object four tiles north of TILE triggers no dodge; at two tiles north, the task
        // sets the destination one tile south of TILE, and once there it holds without acting.
        TileObject dodge = arena.add(new TileObject(DodgingBrazierTask.dodgeId, null, Arena.TILE.dy(4)));
        assertNotEquals("Dodging Brazier", arena.tick());

        arena.client.getTileObjects().remove(dodge);
        arena.add(new TileObject(DodgingBrazierTask.dodgeId, null, Arena.TILE.dy(2)));
        assertEquals("Dodging Brazier", arena.tick());
        assertTrue(arena.did("setDestination", Arena.TILE.dy(-1)));

        arena.player.setWorldLocation(Arena.TILE.dy(-1));
        assertEquals("Dodging Brazier", arena.tick());
        assertTrue(arena.client.getActions().isEmpty());
    }

    @Test
    void snowfallSendsThePlayerToTheFirstFreeTileSouthAndHoldsForSnowOnTheBrazier() throws Exception
    {
        Arena arena = new Arena().start();
        // Snow on TILE and the tile south of it sends the player two tiles south, the first free
        // tile. From three tiles south, the task still runs but logs no action.
        snow(arena, Arena.TILE);
        snow(arena, Arena.TILE.dy(-1));
        assertEquals("Dodging snowfall damage", arena.tick());
        assertTrue(arena.did("setDestination", Arena.TILE.dy(-2)));

        arena.player.setWorldLocation(Arena.TILE.dy(-3));
        assertEquals("Dodging snowfall damage", arena.tick());
        assertTrue(arena.client.getActions().isEmpty());
    }

    private static void snow(Arena arena, WorldPoint point)
    {
        arena.client.getGraphicsObjects().add(new GraphicsObject(502, LocalPoint.fromWorld(arena.client, point)));
    }

    @Test
    void warmUpEatsAtOrBelowTheConfiguredHealth() throws Exception
    {
        // At health 7 nothing is eaten; at 6 the task interacts with the food using "Eat".
        Arena arena = new Arena().items(Arena.FOOD, 1).start();
        arena.player.setHealth(7);
        assertNotEquals("Warming up", arena.tick());

        arena.player.setHealth(6);
        assertEquals("Warming up", arena.tick());
        assertTrue(arena.did("interact", arena.client.getInventory().get(0)));
        assertEquals("Eat", arena.client.getActions().get(0).detail);
    }
}
