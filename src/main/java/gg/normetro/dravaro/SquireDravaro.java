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
        {
            initCodeTable();
        }
    }

    protected Class<?>[] tasks() {
        final Class[] vtBlack = new Class[gg.normetro.dravaro.SquireDravaro.codeTable[0]];
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[1]] = ChopTreeTask.class;
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[2]] = BurningBrazierTask.class;
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[3]] = GameLobbyTask.class;
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[4]] = LightingBrazierTask.class;
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[5]] = FletchLogsTask.class;
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[6]] = FixBrazierTask.class;
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[7]] = WarmUpTask.class;
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[8]] = SnowfallDodgeTask.class;
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[9]] = DropEmptyJugTask.class;
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[10]] = BankingTask.class;
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[11]] = OpenBankTask.class;
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[12]] = EnterAreaTask.class;
        vtBlack[gg.normetro.dravaro.SquireDravaro.codeTable[13]] = DodgingBrazierTask.class;
        return vtBlack;
    }

    protected void onStart() {
        eventBus.register(eventListener);
        overlayManager.add(infoBox);
    }

    protected void onStop() {
        eventBus.unregister(eventListener);
        overlayManager.remove(infoBox);
    }

    @Provides
    SquireDravaroConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireDravaroConfig.class);
    }

    // Table of the array size and slot indices used by tasks()
    private static void initCodeTable() {
        gg.normetro.dravaro.SquireDravaro.codeTable = new int[14];
        gg.normetro.dravaro.SquireDravaro.codeTable[0] = 13;
        gg.normetro.dravaro.SquireDravaro.codeTable[1] = 0;
        gg.normetro.dravaro.SquireDravaro.codeTable[2] = 1;
        gg.normetro.dravaro.SquireDravaro.codeTable[3] = 2;
        gg.normetro.dravaro.SquireDravaro.codeTable[4] = 3;
        gg.normetro.dravaro.SquireDravaro.codeTable[5] = 4;
        gg.normetro.dravaro.SquireDravaro.codeTable[6] = 5;
        gg.normetro.dravaro.SquireDravaro.codeTable[7] = 6;
        gg.normetro.dravaro.SquireDravaro.codeTable[8] = 7;
        gg.normetro.dravaro.SquireDravaro.codeTable[9] = 8;
        gg.normetro.dravaro.SquireDravaro.codeTable[10] = 9;
        gg.normetro.dravaro.SquireDravaro.codeTable[11] = 10;
        gg.normetro.dravaro.SquireDravaro.codeTable[12] = 11;
        gg.normetro.dravaro.SquireDravaro.codeTable[13] = 12;
    }

    @Inject
    private EventBus eventBus;

    @Inject
    private BrazierContext eventListener;

    @Inject
    private DravaroInfoBox infoBox;

    @Inject
    private OverlayManager overlayManager;

    private static int[] codeTable;

    private static final Logger log = LoggerFactory.getLogger(SquireDravaro.class);
}
