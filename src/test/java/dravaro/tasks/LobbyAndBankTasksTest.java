package dravaro.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

/** The tasks of the lobby between rounds and of the way to the bank and back. */
class LobbyAndBankTasksTest
{
    private static final int BANK_CHEST = 29321;
    private static final int DOOR = 29322;

    @Test
    void lobbyHoldsWithoutFoodAndWalksOutToRestock() throws Exception
    {
        // At y 3980 the player is in the arena's lobby. With banking off and no food, the lobby
        // task holds and logs no action.
        Arena arena = new Arena(new WorldPoint(1630, 3980, 0)).start();
        assertEquals("Waiting in lobby", arena.tick());
        assertTrue(arena.client.getActions().isEmpty());

        // Banking on with no food makes needsRestock true, so the task walks to OUTSIDE_DOOR.
        arena.set("bank", true);
        assertEquals("Waiting in lobby", arena.tick());
        assertTrue(arena.did("walkTo", GameLobbyTask.OUTSIDE_DOOR));

        // Outside the arena, the lobby task returns false.
        arena.player.setWorldLocation(Arena.OUTSIDE);
        assertNotEquals("Waiting in lobby", arena.tick());
    }

    @Test
    void lobbyUsesTheDragonAxeSpecialWhenFullAndLeavesRoundsAlone() throws Exception
    {
        // Standing on the tile with food and 99 special energy, the task holds without acting; at
        // 100 it toggles the special.
        Arena arena = new Arena().items(Arena.FOOD, 1).set("specDaxe", true).start();
        arena.player.setSpecEnergy(99);
        assertEquals("Waiting in lobby", arena.tick());
        assertTrue(arena.client.getActions().isEmpty());

        arena.player.setSpecEnergy(GameLobbyTask.FULL_SPEC_ENERGY);
        arena.tick();
        assertTrue(arena.did("toggleSpec", "special attack"));

        // Once a round runs, the lobby task returns false.
        arena.round(100);
        assertNotEquals("Waiting in lobby", arena.tick());
    }

    @Test
    void dropEmptyJugUsesTheJugInTheInventory() throws Exception
    {
        Arena arena = new Arena(Arena.OUTSIDE).start();
        assertNotEquals("Dropping empty jug", arena.tick());

        // The jug-dropping task runs only once a jug is carried, and it interacts with that item.
        Item jug = arena.items(ItemID.JUG, 1).client.getInventory().get(0);
        assertEquals("Dropping empty jug", arena.tick());
        assertTrue(arena.did("interact", jug));
    }

    @Test
    void bankingWithdrawsTheMissingFoodWhileTheBankIsOpen() throws Exception
    {
        // 10 food are in the bank and 1 in the inventory, but no banking happens while the bank is
        // closed.
        Arena arena = new Arena(Arena.OUTSIDE).set("bank", true).items(Arena.FOOD, 1).start();
        arena.client.getBankItems().add(new Item(Arena.FOOD, 10));
        assertNotEquals("Handle banking", arena.tick());

        arena.client.setBankOpen(true);
        assertEquals("Handle banking", arena.tick());
        // The open bank's tick takes 3 food, leaving 4 in the inventory and 7 in the bank; the
        // next tick does not bank again.
        assertEquals(4, arena.client.getInventory().size());
        assertEquals(7, arena.client.getBankItems().get(0).getQuantity());
        assertNotEquals("Handle banking", arena.tick());
    }

    @Test
    void openBankOpensCratesFirstWhenSetThenTheNearBankOrWalksToIt() throws Exception
    {
        // With openCrates on, the carried item is interacted with before the bank chest.
        Arena arena = new Arena(Arena.OUTSIDE).set("bank", true).set("openCrates", true).items(20703, 1).start();
        Item crate = arena.client.getInventory().get(0);
        TileObject chest = arena.add(new TileObject(BANK_CHEST, "Bank chest", new WorldPoint(1634, 3944, 0)));
        assertEquals("Opening bank", arena.tick());
        assertTrue(arena.did("interact", crate));

        arena.set("openCrates", false);
        assertEquals("Opening bank", arena.tick());
        assertTrue(arena.did("interact", chest));

        // From y 3962, with the task's sleep cleared, the walk goes to the tile just east of the
        // chest at 1634,3944.
        arena.player.setWorldLocation(new WorldPoint(1630, 3962, 0));
        arena.task(OpenBankTask.class).sleep(0);
        arena.tick();
        assertTrue(arena.did("walkTo", new WorldPoint(1635, 3944, 0)));
    }

    @Test
    void enterAreaGoesThroughTheDoorWithTheSetupAndClosesTheInputDialog() throws Exception
    {
        // With the enter-input dialog open, the tick closes it without running the entry task.
        Arena arena = new Arena(Arena.OUTSIDE).set("bank", true).items(Arena.FOOD, 3).start();
        arena.client.setEnterInputOpen(true);
        assertNotEquals("Entering Dravaro Area", arena.tick());
        assertFalse(arena.client.isEnterInputOpen());

        // With a fourth food, the tick walks to 1630,3963, the tile of GameLobbyTask.OUTSIDE_DOOR.
        arena.items(Arena.FOOD, 1).tick();
        assertTrue(arena.did("walk", new WorldPoint(1630, 3963, 0)));

        // The door object stands two tiles north of that tile; once the entry task's sleep is
        // cleared, the task interacts with it.
        TileObject door = arena.add(new TileObject(DOOR, "Doors", new WorldPoint(1630, 3965, 0)));
        arena.task(EnterAreaTask.class).sleep(0);
        assertEquals("Entering Dravaro Area", arena.tick());
        assertTrue(arena.did("interact", door));
    }
}
