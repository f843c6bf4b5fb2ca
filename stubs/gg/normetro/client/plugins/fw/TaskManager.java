// Stand-in for the task framework's scheduler: on each game tick it runs the tasks in order, skipping
// those that sleep; a task that acts becomes the current task, and a blocking one ends the tick.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskManager
{
    private static final Logger log = LoggerFactory.getLogger(TaskManager.class);

    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;

    @Subscribe
    public void onGameTick(GameTick tick)
    {
        currentTask = null;
        boolean blocked = false;
        for (Task task : tasks)
        {
            if (task.skipTick() || blocked)
            {
                continue;
            }
            try
            {
                if (task.run())
                {
                    currentTask = task.getDesc().name();
                    blocked = task.getDesc().blocking();
                }
            }
            catch (RuntimeException e)
            {
                log.warn("Task {} failed", task.getDesc().name(), e);
            }
        }
    }

    public String getCurrentTask()
    {
        return currentTask;
    }

    public List<Task> getTasks()
    {
        return tasks;
    }
}
