package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        priority = 1,
        name = "Entering Dravaro Area"
)
public class EnterAreaTask extends Task {
    private static int[] ints;
    private final DravaroState ctx;
    private static final int objectId;
    private final SquireDravaroConfig config;
    private static String[] strings;
    private static final WorldPoint areaPoint;
    
    private static boolean isZero(int obj)
    {
        return obj == 0;
    }
    
    private static boolean isNonZero(int i)
    {
        return i != 0;
    }
    
    // Decodes a Base64 DES-encrypted string using an MD5-derived key
    private static String decryptDes(final String data, final String key)
    {
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().
                    decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    
    private static boolean isNull(Object a1)
    {
        return a1 == null;
    }
    
    public boolean run() {
        if (isZero(config.bank() ? 1 : 0))
            return ints[0] != 0;
        if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0))
            Dialog.close();
        if ((isZero(Movement.shouldWalk() ? 1 : 0)) || (isNonZero(ctx.isInDravaro() ? 1 : 0))) return ints[0] != 0;
        if (isZero(ctx.getInventorySetup().matchesInventory() ? 1 : 0)) {
            return ints[0] != 0;
        }
        TileObject obj = TileObjects.getNearest(new int[]{objectId});
        if (isNull(obj)) {
            Movement.walk(areaPoint);
            sleep(ints[1]);
            return ints[0] != 0;
        }
        obj.interact(strings[ints[0]]);
        sleep(ints[3]);
        return ints[1] != 0;
    }
    
    @Inject
    public EnterAreaTask(DravaroState ctx, SquireDravaroConfig config) {
        this.ctx = ctx;
        this.config = config;
    }
    
    private static void initStrings()
    {
        strings = new String[ints[1]];
        strings[ints[0]] = decryptDes("7N3tDsxTecM=", "JhhsN");
    }
    
    // Fills the constant table used throughout this class
    private static void initInts()
    {
        ints = new int[7];
        ints[0] = (70 + 71 - 48 + 78 ^ 134 + 17 - 104 + 97) & (0x49 ^ 0x35 ^ (0x55 ^ 0x12) ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = -(~0x1002 & 0x1d23) & (~0x45 & 0x7fef);
        ints[3] = "  ".length();
        ints[4] = ~0x1101 & 0x175f;
        ints[5] = ~28676 & 32639;
        ints[6] = 42 + 85 - 105 + 114 ^ 127 + 16 - 89 + 74;
    }
    
    static {
        initInts();
        initStrings();
        objectId = ints[2];
        areaPoint = new WorldPoint(ints[4], ints[5], ints[0]);
    }
}
