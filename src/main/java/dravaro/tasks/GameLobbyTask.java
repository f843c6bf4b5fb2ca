/*
 * Runs between rounds while the player is inside the arena. It walks out toward the bank when food
 * must be restocked. It holds without acting when banking is off and no food is carried. Otherwise
 * it walks to the configured brazier's tile and uses a full dragon-axe special attack. It returns
 * false outside the arena and during a round.
 */
package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Waiting in lobby", priority = 3, blocking = true)
public class GameLobbyTask extends Task
{
    /** A tile south of the arena's door, on the way to the bank. */
    public static final WorldPoint OUTSIDE_DOOR = new WorldPoint(1630, 3963, 0);
    public static final int FULL_SPEC_ENERGY = 100;

    private final BrazierContext context;
    private final SquireDravaroConfig config;

    @Inject
    public GameLobbyTask(BrazierContext context, SquireDravaroConfig config)
    {
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (!context.isInDravaro())
        {
            return false;
        }

        // Checked before isActive, so a round that runs out of food with banking on also sends the
        // player out.
        if (context.needsRestock())
        {
            Movement.walkTo(OUTSIDE_DOOR);
            return true;
        }

        if (context.isActive())
        {
            return false;
        }

        if (!config.bank() && context.getFoodCount() == 0)
        {
            return true;
        }

        Player me = Players.getLocal();
        WorldPoint tile = context.getBrazierLocation().getWorldPoint();
        // A walk is issued only when the player is off the tile and standing still, so a walk in
        // progress is not sent again.
        if (!me.getWorldLocation().equals(tile) && !me.isMoving())
        {
            Movement.walk(tile);
        }

        // Needs the full bar: 99 energy leaves the special untouched.
        if (config.spec() && config.axe() == AxeType.DRAGON && Combat.getSpecEnergy() >= FULL_SPEC_ENERGY)
        {
            Combat.toggleSpec();
        }
        return true;
    }
}
