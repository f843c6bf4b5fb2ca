// The start example: does the host's part with the stand-ins of stubs/ and starts the plugin. It sets up a world
// (the player on the configured brazier's tile in the arena, an empty inventory, the bruma tree near), loads and
// starts SquireDravaro, posts a game tick in the lobby, draws its overlay into target/dravaro-overlay.png, starts a round, posts a few game ticks
// and prints each tick's current task and the action log, then stops the plugin.
package example;

import dravaro.tasks.BrazierContext;
import dravaro.tasks.ChopTreeTask;

import gg.normetro.dravaro.SquireDravaro;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;

public class StartSquireDravaro
{
    public static final int BRUMA_TREE_ID = 29311;

    public static void main(String[] args) throws Exception
    {
        System.setProperty("java.awt.headless", "true");
        Client client = new Client();
        PluginManager host = new PluginManager(client);
        SquireDravaroConfig config = host.getConfigManager().getConfig(SquireDravaroConfig.class);
        WorldPoint tile = config.side().getWorldPoint();
        client.setLocalPlayer(new Player(tile));
        client.getTileObjects().add(new TileObject(BRUMA_TREE_ID, ChopTreeTask.text, tile.dy(2)));

        SquireDravaro plugin = host.startPlugin(SquireDravaro.class);
        tick(host, client, plugin, "Lobby tick");

        File png = new File("target", "dravaro-overlay.png");
        png.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        for (Overlay overlay : host.getOverlayManager().getOverlays())
        {
            overlay.render(graphics);
        }
        graphics.dispose();
        ImageIO.write(image, "png", png);
        System.out.println("Overlay drawn into " + png);

        client.setVarbitValue(BrazierContext.ENERGY_VARBIT, 100);
        for (int tick = 1; tick <= 3; tick++)
        {
            tick(host, client, plugin, "Round tick " + tick);
        }

        host.stopPlugin(plugin);
        System.out.println("Stopped");
    }

    private static void tick(PluginManager host, Client client, SquireDravaro plugin, String label)
    {
        int logged = client.getActions().size();
        host.getEventBus().post(new GameTick());
        System.out.println(label + ": " + plugin.getManager().getCurrentTask());
        client.getActions().subList(logged, client.getActions().size())
            .forEach(action -> System.out.println("  " + action));
    }
}
