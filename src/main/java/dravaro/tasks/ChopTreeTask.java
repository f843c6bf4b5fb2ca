package dravaro.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Chopping bruma tree"
)
public class ChopTreeTask extends Task {
    private static int[] ints;
    private final DravaroState ctx;
    private static String[] strings;
    private final SquireDravaroConfig config;
    public static final String text;
    
    @Inject
    public ChopTreeTask(SquireDravaroConfig config, DravaroState ctx) {
        this.config = config;
        this.ctx = ctx;
    }

    // Decodes a Base64 Blowfish-encrypted string using an MD5-derived key
    private static String decryptBlowfish(final String data, final String key)
    {
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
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
    
    private static boolean isZero(int i)
    {
        return i == 0;
    }
    
    private static boolean isNonZero(int i)
    {
        return i != 0;
    }
    
    private static boolean isGreater(int i, int i2)
    {
        return i > i2;
    }
    
    private static void initStrings()
    {
        strings = new String[ints[4]];
        strings[ints[0]] = decryptDes("LShcJCdnDMjzAb6JfZmhqA==", "rGabG");
        strings[ints[1]] = decryptBlowfish("+U9BSgFR9p0=", "sxVgC");
        strings[ints[3]] = decryptBlowfish("HCfLJWXVUin7don7juhJlA==", "rGugf");
    }
    
    public boolean run() {
        if (!isNonZero(ctx.isInDravaro() ? 1 : 0) || !isNonZero(ctx.shouldChop() ? 1 : 0) || isNonZero(ctx.isChoppingBlocked() ? 1 : 0))
            return ints[0] != 0;
        BrazierLocation brazier = ctx.getBrazierLocation();
        WorldPoint point = brazier.getWorldPoint();
        TileObject tree = TileObjects.getNearest(point, new String[]{strings[ints[0]]});
        if (isNull(tree)) {
            return ints[0] != 0;
        }
        Player player = Players.getLocal();
        if (isZero(player.isAnimating() ? 1 : 0) && (!(isNonZero(player.isMoving() ? 1 : 0)))) {
            if (isZero(Movement.isRunEnabled() ? 1 : 0) && isGreater(Movement.getRunEnergy(), ints[2])) Movement.toggleRun();
            if (isZero(player.getWorldLocation().equals(brazier.getWorldPoint()) ? 1 : 0)) {
                Movement.walk(brazier.getWorldPoint());
                return ints[1] != 0;
            }
            tree.interact(strings[ints[1]]);
            return ints[1] != 0;
        }
        return ints[0] != 0;
    }
    
    private static boolean isNull(Object a1)
    {
        return a1 == null;
    }
    
    // Fills the constant table used throughout this class
    private static void initInts()
    {
        ints = new int[6];
        ints[0] = (92 + 35 - 20 + 20 ^ 121 + 134 - 65 + 1) & (85 + 82 - 136 + 105 ^ 33 + 18 - 6 + 71 ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = 0x14 ^ 0xd;
        ints[3] = "  ".length();
        ints[4] = "   ".length();
        ints[5] = 8 + 140 - 38 + 58 ^ 94 + 79 - 129 + 116;
    }
    
    // Decodes a Base64 DES-encrypted string using an MD5-derived key
    private static String decryptDes(final String data, final String key)
    {
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), ints[5]), "DES");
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
    
    static {
        initInts();
        initStrings();
        text = strings[ints[3]];
    }
}
