// Stand-in for the task framework's plugin base: at start it creates the plugin's tasks through the injector,
// orders them by priority (highest first, ties in the order given), registers those that ask for it and the
// task manager on the event bus, then calls onStart(); at stop it undoes that and calls onStop().
package gg.normetro.client.plugins;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.Comparator;
import java.util.List;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
    private final TaskManager manager = new TaskManager();
    private boolean paintDisabled;

    @Inject
    private EventBus eventBus;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp()
    {
        List<Task> tasks = manager.getTasks();
        for (Class<?> type : tasks())
        {
            tasks.add((Task) getInjector().getInstance(type));
        }
        tasks.sort(Comparator.comparingInt((Task task) -> task.getDesc().priority()).reversed());
        for (Task task : tasks)
        {
            if (task.getDesc().register())
            {
                eventBus.register(task);
            }
        }
        eventBus.register(manager);
        onStart();
    }

    @Override
    protected void shutDown()
    {
        eventBus.unregister(manager);
        for (Task task : manager.getTasks())
        {
            eventBus.unregister(task);
        }
        manager.getTasks().clear();
        onStop();
    }

    public TaskManager getManager()
    {
        return manager;
    }

    public boolean isPaintDisabled()
    {
        return paintDisabled;
    }

    public void setPaintDisabled(boolean paintDisabled)
    {
        this.paintDisabled = paintDisabled;
    }
}
