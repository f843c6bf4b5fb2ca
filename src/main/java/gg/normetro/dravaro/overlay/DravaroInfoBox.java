/*
 * Draws an always-on-top panel above the chatbox. It shows a title, a fixed label pair, the task
 * manager's current task and whether the BrazierContext is active; while it is active, it also
 * shows the context's status and a food count against the configured amount. All label text is
 * built once in the static block, which must fill codeTable before initLabels indexes it.
 * xorDecode and the two cipher helpers turn Base64 input into those labels. render adds child
 * components on each call and hands drawing to OverlayPanel.
 */
package gg.normetro.dravaro.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dravaro.SquireDravaro;
import gg.normetro.dravaro.SquireDravaroConfig;

import dravaro.tasks.BrazierContext;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

import static java.nio.charset.StandardCharsets.UTF_8;

public class DravaroInfoBox extends OverlayPanel {

    static {
        initCodeTable();
        initLabels();
    }

    /**
     * Base64-decodes s into UTF-8 text, then XORs each char with the key char at the same position
     * modulo the key length; both counters start at codeTable[1], which is 0. With a key of length
     * 3, input chars 0, 1, 2 and 3 use key chars 0, 1, 2 and 0.
     */
    private static String xorDecode(String s, String k) {
        s = new String(Base64.getDecoder().decode(s.getBytes(UTF_8)), UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = k.toCharArray();
        int j = codeTable[1];
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = codeTable[1]; isLessThan(i, length); i++) {
            sb.append((char) (chars[i] ^ keyChars[j % keyChars.length]));
            j++;
        }
        return String.valueOf(sb);
    }

    /**
     * Builds a DES key from the first codeTable[11] (8) bytes of a digest of secretKey, then
     * decrypts the Base64 input in mode codeTable[5] (2, the value of Cipher.DECRYPT_MODE) and
     * returns UTF-8 text. Any exception is printed and yields null, which then becomes a null
     * label.
     */
    private static String decryptDes(String encryptedString, String secretKey) {
        try {
            final String ALGORITHM = new String(new char[]{'D', 'E', 'S'});
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance(new String(new char[]{}))
                            .digest(secretKey.getBytes(UTF_8)), codeTable[11]),
                    ALGORITHM
            );
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(codeTable[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(UTF_8))), UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows the same flow as decryptDes, but uses the whole digest as the key instead of an
     * 8-byte prefix; failures are printed and return null.
     */
    private static String decryptCipher(String encryptedString, String secretKey) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance(new String(new char[]{}))
                            .digest(secretKey.getBytes(UTF_8)), new String(new char[]{})
            );
            Cipher cipher = Cipher.getInstance(new String(new char[]{}));
            cipher.init(codeTable[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(UTF_8))), UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Table of sizes, indices and layout numbers used below
    private static void initCodeTable() {
        codeTable = new int[12];
        codeTable[0] = 10;
        // Evaluates to 0: 111^122 is 21, 236^253 is 17, and ~21 & 17 clears every bit of 17. It
        // serves as the loop start, the title label index and the panel height.
        codeTable[1] = ~(111 ^ 122) & (236 ^ 253);
        codeTable[2] = 258;
        // 151^131 is 20, which render adds to the 258 in codeTable[2] for a width of 278.
        codeTable[3] = 151 ^ 131;
        codeTable[4] = 1;
        // Evaluates to 2, the decrypt mode passed to both cipher helpers and also a label index;
        // the XOR pairs below give 3, 4 and 6.
        codeTable[5] = 2 ^ 0;
        codeTable[6] = 2 ^ 1;
        codeTable[7] = 94 ^ 90;
        codeTable[8] = 5;
        codeTable[9] = 110 ^ 104;
        codeTable[10] = 7;
        codeTable[11] = 8;
    }

    private static void initLabels() {
        // codeTable[11] is 8, and the indices used below work out to 0, 3, 4, 6 for xorDecode, 1,
        // 7 for decryptDes and 2, 5 for decryptCipher, filling each slot once.
        labels = new String[codeTable[11]];
        labels[codeTable[1]] = xorDecode("", "");
        labels[codeTable[4]] = decryptDes("", "");
        labels[codeTable[5]] = decryptCipher("", "");
        labels[codeTable[6]] = xorDecode("", "");
        labels[codeTable[7]] = xorDecode("", "");
        labels[codeTable[8]] = decryptCipher("", "");
        labels[codeTable[9]] = xorDecode("", "");
        labels[codeTable[10]] = decryptDes("", "");
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean toBoolean(int i) {
        return i != 0;
    }

    @Inject
    public DravaroInfoBox(SquireDravaro squireDravaro, SquireDravaroConfig config, SquireDravaro plugin, BrazierContext eventListener) {
        this.plugin = squireDravaro;
        this.config = config;
        this.taskManager = plugin.getManager();
        this.source = eventListener;
        setPosition(OverlayPosition.ABOVE_CHATBOX_RIGHT);
        setLayer(OverlayLayer.ALWAYS_ON_TOP);
        setPriority(OverlayPriority.MED);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Returning null skips the whole panel while the plugin reports paint disabled.
        if (toBoolean(plugin.isPaintDisabled() ? 1 : 0)) return null;
        // Sets a 10-pixel value in each of the Rectangle's four fields, which OverlayPanel uses as
        // the border.
        panelComponent.setBorder(new Rectangle(codeTable[0], codeTable[0], codeTable[0], codeTable[0]));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(labels[codeTable[1]])
                .build());
        // Preferred width is 258 + 20 = 278, and the height argument is codeTable[1], which is 0.
        panelComponent.setPreferredSize(new Dimension(codeTable[2] + codeTable[3], codeTable[1]));
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[codeTable[4]])
                .right(labels[codeTable[5]]).build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[codeTable[6]])
                .right(taskManager.getCurrentTask())
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[codeTable[7]])
                .right(String.valueOf(source.isActive()))
                .build());
        // Maps isActive to codeTable[4] (1) or codeTable[1] (0) and back to a boolean, so the
        // status and food lines appear only while the context is active.
        if (toBoolean(source.isActive() ? codeTable[4] : codeTable[1])) {
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[codeTable[8]])
                    .right(String.valueOf(source.getStatus()))
                    .build());
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[codeTable[9]])
                    .right(String.format(labels[codeTable[10]], source.getFoodCount(), config.foodAmount()))
                    .build());
        }
        return super.render(graphics);
    }

    private final SquireDravaro plugin;

    private final SquireDravaroConfig config;

    private final TaskManager taskManager;

    private final BrazierContext source;

    /**
     * Filled once at class load, before any instance or label decoding uses it.
     */
    private static int[] codeTable;

    private static String[] labels;
}
