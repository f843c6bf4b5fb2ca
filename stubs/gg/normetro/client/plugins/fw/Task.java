// Stand-in for the task framework's task: one step of a plugin, run by the TaskManager each tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
    private int sleepTicks;

    /** Runs the task; true when it acted. */
    public abstract boolean run();

    /** Skips the task's next ticks; sleep(0) wakes it. */
    public void sleep(int ticks)
    {
        sleepTicks = ticks;
    }

    public boolean isSleeping()
    {
        return sleepTicks > 0;
    }

    boolean skipTick()
    {
        if (sleepTicks > 0)
        {
            sleepTicks--;
            return true;
        }
        return false;
    }

    public TaskDesc getDesc()
    {
        return getClass().getAnnotation(TaskDesc.class);
    }
}
