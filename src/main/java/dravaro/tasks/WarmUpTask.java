/*
 * Eats the first configured food item inside the arena once health falls to the eat threshold or
 * below. It returns false outside the arena, above the threshold, or when no such food is carried.
 */
package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Warming up", priority = 9, blocking = true)
public class WarmUpTask extends Task
{
    private final DravaroState state;
    private final SquireDravaroConfig config;

    @Inject
    public WarmUpTask(DravaroState state, SquireDravaroConfig config)
    {
        this.state = state;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        // Only health above the threshold skips, so at the threshold itself the food is eaten.
        if (!state.isInDravaro() || Combat.getCurrentHealth() > config.eatAtHp())
        {
            return false;
        }

        Item food = Inventory.getFirst(config.foodId());
        if (food == null)
        {
            return false;
        }

        food.interact("Eat");
        return true;
    }
}
