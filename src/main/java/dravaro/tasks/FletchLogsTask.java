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
import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Fletching Logs", priority = 1, blocking = true, register = true)
public class FletchLogsTask extends Task
{
    private final SquireDravaroConfig config;
    private final BrazierContext state;
    private static final int ANIMATION_ID;
    private int cooldown;
    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
        ANIMATION_ID = constants[8];
    }

    private static void initStrings() {
        strings = new String[constants[6]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = xorDecode("", "");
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

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    @Subscribe
    public void onChatMessage(final ChatMessage chatMessage) {
        final String message = chatMessage.getMessage();
        if (!isZero(message.contains(strings[constants[0]]) ? 1 : 0) || isNonZero(message.contains(strings[constants[1]]) ? 1 : 0)) {
            this.cooldown = constants[0];
        }
    }

    @Inject
    public FletchLogsTask(final BrazierContext state, final SquireDravaroConfig config) {
        this.state = state;
        this.config = config;
    }

    private static String decryptDes(final String s, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[6], secretKey);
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

    private static boolean isZero(final int n) {
        return n == 0;
    }

    @Override
    public boolean run()
    {
        if (!isNonZero(this.state.isActive() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (!isZero(this.state.isBusy() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isNonZero(this.state.isInterrupted() ? 1 : 0)) {
            return constants[0] != 0;
        }

        final int count = Inventory.getCount(new int[] { ItemID.BRUMA_ROOT });
        if (!isNonZero(this.config.fletch() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isGreaterOrEqual(this.state.getPoints(), constants[3] - count * constants[4])) {
            return constants[0] != 0;
        }

        if (isGreater(count + Inventory.getCount(new int[] { ItemID.BRUMA_KINDLING }), this.state.getFletchLimit())) {
            return constants[0] != 0;
        }

        final Player local = Players.getLocal();
        if (isGreater(this.state.getBrazier().getLocation().distanceTo(local), constants[6]) && isZero(local.isMoving() ? 1 : 0)) {
            return constants[0] != 0;
        }

        final Item root = Inventory.getFirst(new int[] { ItemID.BRUMA_ROOT });
        final Item knife = Inventory.getFirst(new int[] { ItemID.KNIFE });
        if (!isNonNull(root) || isNull(knife)) {
            return constants[0] != 0;
        }

        // While already fletching, wait instead of starting again
        if (isEqual(Players.getLocal().getAnimation(), FletchLogsTask.ANIMATION_ID) && isGreater(this.cooldown--, constants[0])) {
            return constants[0] != 0;
        }

        root.useOn(knife);
        this.cooldown = constants[6];
        this.state.recordAction();
        return constants[1] != 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = (4 ^ 53) & ~(93 ^ 108);
        constants[1] = " ".length();
        constants[2] = -(~20570 & 32635) & (~0 & 32759);
        constants[3] = ~30730 & 31230;
        constants[4] = 15 ^ 28 ^ (22 ^ 15);
        constants[5] = ~771 & 21467;
        constants[6] = "  ".length();
        constants[7] = ~13388 & 14334;
        constants[8] = ~526 & 1774;
        constants[9] = 151 + 148 - 251 + 127 ^ 156 + 32 - 73 + 52;
    }
}
