/*
 * Registers the plugin with the client and supplies the base plugin with the task classes it runs.
 * While the plugin is active, it wires a BrazierContext listener and an info box overlay into the
 * client. onStart registers the listener on the event bus and adds the overlay, and onStop removes
 * both, so the two methods must stay paired. The static block fills codeTable before tasks() can
 * index it.
 */
package gg.normetro.dravaro;

import com.google.inject.Inject;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dravaro.overlay.DravaroInfoBox;

import dravaro.tasks.BrazierContext;
import dravaro.tasks.BankingTask;
import dravaro.tasks.EnterAreaTask;
import dravaro.tasks.OpenBankTask;
import dravaro.tasks.ChopTreeTask;
import dravaro.tasks.BurningBrazierTask;
import dravaro.tasks.DodgingBrazierTask;
import dravaro.tasks.SnowfallDodgeTask;
import dravaro.tasks.DropEmptyJugTask;
import dravaro.tasks.GameLobbyTask;
import dravaro.tasks.FixBrazierTask;
import dravaro.tasks.FletchLogsTask;
import dravaro.tasks.WarmUpTask;
import dravaro.tasks.LightingBrazierTask;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PluginDescriptor(name = "Squire Dravaro")
@Singleton
public class SquireDravaro extends SquirePlugin {

    static {
        initCodeTable();
    }

    protected Class<?>[] tasks() {
        // codeTable[0] is 13, so the array has one slot per task class. codeTable[1] to
        // codeTable[13] hold 0 to 12 in order, so ChopTreeTask lands in slot 0 and
        // DodgingBrazierTask in slot 12.
        final Class<?>[] taskClasses = new Class<?>[codeTable[0]];
        taskClasses[codeTable[1]] = ChopTreeTask.class;
        taskClasses[codeTable[2]] = BurningBrazierTask.class;
        taskClasses[codeTable[3]] = GameLobbyTask.class;
        taskClasses[codeTable[4]] = LightingBrazierTask.class;
        taskClasses[codeTable[5]] = FletchLogsTask.class;
        taskClasses[codeTable[6]] = FixBrazierTask.class;
        taskClasses[codeTable[7]] = WarmUpTask.class;
        taskClasses[codeTable[8]] = SnowfallDodgeTask.class;
        taskClasses[codeTable[9]] = DropEmptyJugTask.class;
        taskClasses[codeTable[10]] = BankingTask.class;
        taskClasses[codeTable[11]] = OpenBankTask.class;
        taskClasses[codeTable[12]] = EnterAreaTask.class;
        taskClasses[codeTable[13]] = DodgingBrazierTask.class;
        return taskClasses;
    }

    protected void onStart() {
        // Registering the BrazierContext lets it receive event bus posts while the plugin runs;
        // DravaroInfoBox is injected with a BrazierContext too.
        eventBus.register(eventListener);
        overlayManager.add(infoBox);
    }

    protected void onStop() {
        // Removes the same listener and overlay instances that onStart added.
        eventBus.unregister(eventListener);
        overlayManager.remove(infoBox);
    }

    /**
     * Guice calls this to build the config proxy that is injected elsewhere, such as into
     * DravaroInfoBox.
     */
    @Provides
    SquireDravaroConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireDravaroConfig.class);
    }

    // Table of the array size and slot indices used by tasks()
    private static void initCodeTable() {
        // The length must match tasks(): slot 0 sets the array size, and slots 1 to 13 must each
        // be a distinct index below it, or tasks() throws ArrayIndexOutOfBoundsException or leaves
        // a null slot.
        codeTable = new int[14];
        codeTable[0] = 13;
        codeTable[1] = 0;
        codeTable[2] = 1;
        codeTable[3] = 2;
        codeTable[4] = 3;
        codeTable[5] = 4;
        codeTable[6] = 5;
        codeTable[7] = 6;
        codeTable[8] = 7;
        codeTable[9] = 8;
        codeTable[10] = 9;
        codeTable[11] = 10;
        codeTable[12] = 11;
        codeTable[13] = 12;
    }

    @Inject
    private EventBus eventBus;

    @Inject
    private BrazierContext eventListener;

    @Inject
    private DravaroInfoBox infoBox;

    @Inject
    private OverlayManager overlayManager;

    /**
     * Static and filled by the class initializer, so it is ready before any instance calls
     * tasks().
     */
    private static int[] codeTable;

    private static final Logger log = LoggerFactory.getLogger(SquireDravaro.class);
}
