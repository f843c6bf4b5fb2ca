package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Handle banking", blocking = true, priority = 10)
public class BankingTask extends Task {
    
    private final SquireDravaroConfig config;
    private final DravaroState ctx;
    
    @Inject
    public BankingTask(SquireDravaroConfig config, DravaroState ctx) {
        this.config = config;
        this.ctx = ctx;
    }
    
    @Override
    public boolean run() {
        if (isZero(config.bank() ? 1 : 0))
            return ints[0] != 0;
        if (isZero(Bank.isOpen() ? 1 : 0)) return ints[0] != 0;
        InventorySetup setup = ctx.getInventorySetup();
        if (isNonZero(setup.matchesInventory() ? 1 : 0)) return ints[0] != 0;
        return setup.withdraw();
    }
    
    private static int[] ints;
    
    private static boolean isZero(int obj)
    {
        return obj == 0;
    }
    
    // Fills the constant table; ints[0] evaluates to 0
    private static void initInts()
    {
        ints = new int[1];
        ints[0] = (0xe0 ^ 0x88 ^ (0x30 ^ 0x68)) & (46 + 11 - 25 + 130 ^ 135 + 101 - 225 + 135 ^ -" ".length());
    }
    
    private static boolean isNonZero(int i)
    {
        return i != 0;
    }
    
    static {
        initInts();
    }
}
