/*
 * Keeps the player out of falling snow. Each run rebuilds snowPoints from graphics objects with id
 * 502, and if the player stands on one, walks south up to six tiles to the first clear tile. When
 * the player is clear, run returns whether the brazier tile is marked. getPoints exposes the same
 * list, so readers see the latest run's points.
 */
package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Dodging snowfall damage",
        priority = 5,
        blocking = true
)
public class SnowfallDodgeTask extends Task {
    /**
     * Slots: 0→502 graphics id, 1→-1 Y step, 2→0 start count, 3→5 step limit, 4→1 result.
     */
    private static int[] intConstants;
    private final DravaroState state;
    /**
     * Cleared and refilled in place on every run. The field always holds the same list instance.
     */
    private final List<WorldPoint> snowPoints;

    private static boolean toBoolean(final int n) {
        return n != 0;
    }

    @Inject
    public SnowfallDodgeTask(final DravaroState state) {
        this.snowPoints = new ArrayList<WorldPoint>();
        this.state = state;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonNull(final Object o) {
        return o != null;
    }

    @Override
    public boolean run() {
        final WorldPoint playerLocation = Players.getLocal().getWorldLocation();
        final Client client = Static.getClient();
        // Clearing first stops points from an earlier run from lingering.
        this.snowPoints.clear();
        // Collect the tiles currently hit by falling snow
        for (final GraphicsObject snow : client.getGraphicsObjects()) {
            if (isNonNull(snow)) {
                if (isNotEqual(snow.getId(), SnowfallDodgeTask.intConstants[0])) {
                    continue;
                }
                else {
                    final LocalPoint localPoint = snow.getLocation();
                    if (isNull(localPoint)) {
                        continue;
                    }
                    else {
                        final WorldPoint worldPoint = WorldPoint.fromLocal(client, localPoint);
                        this.snowPoints.add(worldPoint);
                        continue;
                    }
                }
            }
        }
        // Player not on snow: no movement, and the result only reports whether the brazier tile is
        // covered.
        if (isZero(this.snowPoints.contains(playerLocation) ? 1 : 0)) {
            return this.snowPoints.contains(this.state.getBrazier().getLocation());
        }
        // Steps south while the checked tile is snowy, at most 5 extra steps. Example: player at
        // y=100 with snow at 99 and 98 checks 99, 98, then the clear 97, so the destination is
        // y=97. If every tile is snowy, the loop stops at y=94.
        WorldPoint check = playerLocation.dy(SnowfallDodgeTask.intConstants[1]);
        int counter = SnowfallDodgeTask.intConstants[2];
        while (toBoolean(this.snowPoints.contains(check) ? 1 : 0) && isLess(counter, SnowfallDodgeTask.intConstants[3])) {
            check = check.dy(SnowfallDodgeTask.intConstants[1]);
            ++counter;
        }
        Movement.setDestination(check);
        return SnowfallDodgeTask.intConstants[4] != 0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static void initIntConstants() {
        (SnowfallDodgeTask.intConstants = new int[5])[0] = 502;
        SnowfallDodgeTask.intConstants[1] = -" ".length();
        SnowfallDodgeTask.intConstants[2] = 0;
        SnowfallDodgeTask.intConstants[3] = 5;
        SnowfallDodgeTask.intConstants[4] = 1;
    }

    /**
     * Returns the live field, so its contents change on the next run.
     */
    public List<WorldPoint> getPoints() {
        return this.snowPoints;
    }

    static {
        initIntConstants();
    }
}
