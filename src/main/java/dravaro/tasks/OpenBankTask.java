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

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
        name = "Opening bank",
        priority = 5,
        blocking = true
)
public class OpenBankTask extends Task {
    private static String[] strings;
    private final DravaroState ctx;
    private static int[] ints;
    private static final int objectId;
    private final SquireDravaroConfig config;

    // Decodes a Base64 Blowfish-encrypted string using an MD5-derived key
    private static String decryptBlowfish(final String data, final String key)
    {
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[1], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().
                    decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    static {
        initInts();
        initStrings();
        objectId = ints[5];
    }


    private static void initStrings()
    {
        strings = new String[ints[1]];
        strings[ints[0]] = decryptBlowfish("t3F15ACzjWM=", "KKWMM");
        strings[ints[3]] = decryptDes("4LuO2I7/k1I=", "wshPT");
    }

    @Inject
    public OpenBankTask(DravaroState ctx, SquireDravaroConfig config) {
        this.ctx = ctx;
        this.config = config;
    }

    private static boolean isZero(int i)
    {
        return i == 0;
    }

    private static boolean isNonZero(int i)
    {
        return i != 0;
    }

    private static boolean isNotNull(Object b)
    {
        return b != null;
    }

    // Decodes a Base64 DES-encrypted string using an MD5-derived key
    private static String decryptDes(final String data, final String key)
    {
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), ints[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[1], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().
                    decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public boolean run() {
        if ((isZero(config.bank() ? 1 : 0)))
            return ints[0] != 0;
        if ((isZero(Bank.isOpen() ? 1 : 0)) && !isNonZero(ctx.isInDravaro() ? 1 : 0)) {
            if (isNonZero(ctx.getInventorySetup().matchesInventory() ? 1 : 0)) {
                return ints[0] != 0;
            }
            if (isNonZero(config.openCrates() ? 1 : 0)) {
                Item item = Inventory.getFirst(new int[]{ints[2], ints[4]});
                if (isNotNull(item)) {
                    item.interact(strings[ints[0]]);
                    return ints[3] != 0;
                }
            }
            TileObject bank = TileObjects.getNearest(new int[]{objectId});
            if (isNotNull(bank) && (!(isZero(Reachable.isInteractable(bank) ? 1 : 0)))) {
                bank.interact(strings[ints[3]]);
                sleep(ints[1]);
                return ints[3] != 0;
            } else {
                Movement.walkTo(new WorldPoint(ints[6], ints[7], ints[0]));
                return ("".length() != 0);
            }
        }
        return ints[0] != 0;
    }

    // Fills the constant table used throughout this class
    private static void initInts()
    {
        ints = new int[9];
        ints[0] = (177 + 20 - 57 + 51 ^ 229 + 21 - 71 + 12) & (157 + 47 - 174 + 157 ^ 154 + 83 - 230 + 158 ^ -" ".length());
        ints[1] = "  ".length();
        ints[2] = ~3840 & 24543;
        ints[3] = " ".length();
        ints[4] = -(~9507 & 16359) & (~1024 & 32759);
        ints[5] = -(0x14 ^ 0x45) & (~3362 & 32763);
        ints[6] = -(~18086 & 20391) & (~136 & 4075);
        ints[7] = -(~0x1a48 & 0x3ac9) & (~0x10 & 0x2ff8);
        ints[8] = 0x67 ^ 0x4e ^ (0x3f ^ 0x1e);
    }
}
