/*
 * Checks the plugin's life cycle and wiring through Arena. Start registers thirteen tasks led by
 * the brazier-dodging task, puts the shared context and the fix task on the event bus, and adds
 * the info box overlay; stop undoes each. The configured side reaches the lobby walk, and the
 * overlay reports the current task and whether a round runs.
 */
package gg.normetro.dravaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dravaro.tasks.Arena;
import dravaro.tasks.Brazier;
import dravaro.tasks.BrazierContext;
import dravaro.tasks.ChopTreeTask;
import dravaro.tasks.DodgingBrazierTask;
import dravaro.tasks.FixBrazierTask;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dravaro.overlay.DravaroInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.eventbus.EventBus;

import org.junit.jupiter.api.Test;

class SquireDravaroTest
{
    @Test
    void startRegistersTasksStateAndOverlayAndStopRemovesThem() throws Exception
    {
        Arena arena = new Arena().start();
        EventBus bus = arena.host.getEventBus();
        List<Task> tasks = arena.plugin.getManager().getTasks();
        BrazierContext context = arena.context();
        FixBrazierTask fix = arena.task(FixBrazierTask.class);

        assertEquals(13, tasks.size());
        assertTrue(tasks.get(0) instanceof DodgingBrazierTask);
        assertTrue(bus.isRegistered(context));
        assertTrue(bus.isRegistered(fix));
        // Only some tasks subscribe to the bus; the chopping task does not.
        assertFalse(bus.isRegistered(arena.task(ChopTreeTask.class)));
        assertTrue(arena.host.getOverlayManager().getOverlays().get(0) instanceof DravaroInfoBox);

        arena.host.stopPlugin(arena.plugin);
        assertFalse(bus.isRegistered(context));
        assertFalse(bus.isRegistered(fix));
        // The list taken before stop is emptied in place, so it is the manager's own list rather
        // than a copy.
        assertTrue(tasks.isEmpty());
        assertTrue(arena.host.getOverlayManager().getOverlays().isEmpty());
    }

    @Test
    void storedSideReachesTheTasksAndTheDefaultStandsOtherwise() throws Exception
    {
        // In the lobby with food, the lobby task walks to the side's tile: EAST with no stored
        // side, WEST once it is set.
        Arena arena = new Arena(new WorldPoint(1630, 3980, 0)).items(Arena.FOOD, 1).start();
        arena.tick();
        assertTrue(arena.did("walk", Brazier.EAST.getWorldPoint()));

        arena.set("side", Brazier.WEST);
        arena.tick();
        assertTrue(arena.did("walk", Brazier.WEST.getWorldPoint()));
    }

    @Test
    void overlayShowsTheCurrentTaskAndWhetherARoundRuns() throws Exception
    {
        Arena arena = new Arena().start();
        DravaroInfoBox box = (DravaroInfoBox) arena.host.getOverlayManager().getOverlays().get(0);
        Graphics2D graphics = new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB).createGraphics();

        // With energy 0 no round runs, so the frame shows the lobby task and false.
        arena.tick();
        box.render(graphics);
        assertTrue(box.getLastFrame().contains(": Waiting in lobby"));
        assertTrue(box.getLastFrame().contains(": false"));

        // In a round the food line's format is a label that the first commit leaves empty.
        arena.round(100);
        assertThrows(NullPointerException.class, () -> box.render(graphics));

        // With painting disabled, render draws nothing and returns null.
        arena.plugin.setPaintDisabled(true);
        assertNull(box.render(graphics));
    }
}
