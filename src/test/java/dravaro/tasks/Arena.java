package dravaro.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dravaro.SquireDravaro;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.plugins.PluginManager;

/** Starts SquireDravaro in the host's stand-in the way the example does, on a world that a test sets up. */
public class Arena
{
    public static final int FOOD = 6685;
    public static final WorldPoint TILE = Brazier.EAST.getWorldPoint();
    /**
     * At y 3950, south of the arena's edge at 3968, so isInDravaro is false here.
     */
    public static final WorldPoint OUTSIDE = new WorldPoint(1630, 3950, 0);

    public final Client client = new Client();
    public final PluginManager host = new PluginManager(client);
    public final Player player;
    public SquireDravaro plugin;

    public Arena(WorldPoint at)
    {
        player = new Player(at);
        client.setLocalPlayer(player);
    }

    /** In the arena, on the default (east) brazier's tile. */
    public Arena()
    {
        this(TILE);
    }

    public Arena set(String key, Object value)
    {
        // Every key goes under the group "squirewintertodt", whatever the plugin's name.
        host.getConfigManager().setConfiguration("squirewintertodt", key, value);
        return this;
    }

    public Arena round(int energy)
    {
        client.setVarbitValue(BrazierContext.ENERGY_VARBIT, energy);
        return this;
    }

    public Arena items(int id, int count)
    {
        // Adds count separate stacks of one, so 28 roots fill 28 slots.
        for (int i = 0; i < count; i++)
        {
            client.getInventory().add(new Item(id, 1));
        }
        return this;
    }

    public <T extends TileObject> T add(T object)
    {
        client.getTileObjects().add(object);
        return object;
    }

    public Arena start() throws Exception
    {
        plugin = host.startPlugin(SquireDravaro.class);
        return this;
    }

    /** Posts one game tick on a cleared action log; the tick's current task. */
    public String tick()
    {
        // Clearing first makes did see only this tick's actions.
        client.getActions().clear();
        host.getEventBus().post(new GameTick());
        return plugin.getManager().getCurrentTask();
    }

    public boolean did(String act, Object target)
    {
        return client.getActions().stream().anyMatch(action -> action.act.equals(act) && action.target.equals(target));
    }

    public BrazierContext context()
    {
        return plugin.getInjector().getInstance(BrazierContext.class);
    }

    public <T extends Task> T task(Class<T> type)
    {
        // Throws NoSuchElementException when no task of that type is registered.
        return type.cast(plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
    }
}
