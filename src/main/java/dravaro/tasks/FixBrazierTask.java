package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Fixing brazier", priority = 2, blocking = true, register = true)
public class FixBrazierTask extends Task
{
    private final BrazierContext state;
    @SuppressWarnings({ "FieldCanBeLocal", "unused" })
    private final SquireDravaroConfig config;
    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    @Subscribe
    public void onChatMessage(final ChatMessage chatMessage) {
        final String message = chatMessage.getMessage();
        if (!isZero(message.contains(strings[constants[3]]) ? 1 : 0) || isNonZero(message.contains(strings[constants[2]]) ? 1 : 0)) {
            this.sleep(constants[0]);
        }
    }

    private static void initStrings() {
        strings = new String[constants[5]];
        strings[constants[0]] = decrypt("", "");
        strings[constants[3]] = xorDecode("", "");
        strings[constants[2]] = xorDecode("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[4]] = decryptDes("", "");
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = (15 ^ 61) & ~(53 ^ 7);
        constants[1] = "   ".length();
        constants[2] = "  ".length();
        constants[3] = " ".length();
        constants[4] = 62 ^ 58;
        constants[5] = 188 ^ 185;
        constants[6] = 243 ^ 146 ^ (50 ^ 91);
    }

    private static String decrypt(final String s, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(constants[2], secretKey);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    @Override
    public boolean run()
    {
        if (!isNonZero(this.state.isActive() ? 1 : 0) || !isZero(this.state.isBusy() ? 1 : 0) || isNonZero(this.state.isInterrupted() ? 1 : 0)) {
            return constants[0] != 0;
        }

        final Brazier brazier = this.state.getBrazier();
        final Player local = Players.getLocal();
        if (isGreater(brazier.getLocation().distanceTo(local), constants[1])) {
            return constants[0] != 0;
        }

        final TileObject nearest = TileObjects.getNearest(brazier.getLocation(), tileObject -> {
            if (isNonNull(tileObject.getName())) {
                if (!isZero(tileObject.getName().toLowerCase(Locale.ROOT).contains(FixBrazierTask.strings[constants[1]]) ? 1 : 0)) {
                    if (isLessOrEqual(brazier.getLocation().distanceTo(tileObject), constants[1])) {
                        if (isNonZero(tileObject.hasAction(FixBrazierTask.strings[constants[4]]) ? 1 : 0)) {
                            return constants[3] != 0;
                        }
                    }
                }
            }
            return constants[0] != 0;
        });

        if (isNull(nearest)) {
            return constants[0] != 0;
        }

        nearest.interact(FixBrazierTask.strings[constants[0]]);
        this.sleep(constants[2]);
        return constants[3] != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    @Inject
    public FixBrazierTask(final BrazierContext state, final SquireDravaroConfig config) {
        this.state = state;
        this.config = config;
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String xorDecode(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = constants[0];
        for (char c : s.toCharArray()) {
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(final String s, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[2], secretKey);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNonNull(final Object o) {
        return o != null;
    }

    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }
}
