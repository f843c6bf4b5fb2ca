/*
 * Drives the burning step at the brazier. Each run checks the DravaroState guard, finds a nearby
 * object by name and action, walks into melee range, and interacts unless the player is already
 * burning with roots left. The burnDelay countdown throttles repeat interactions: run arms it at 3
 * when the object lacks the action or the player shows the idle animation, and counts it down once
 * per run. onChatMessage zeroes it. The static block must fill intConstants before the string
 * table, because the table's size and slot indices are read from it.
 */
package dravaro.tasks;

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
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Burning at brazier",
        register = true
)
public class BurningBrazierTask extends Task {
    /**
     * Number table filled once by initIntConstants, with slots 0→0, 1→1, 2→1248, 3→20695, 4→832,
     * 5→3, 6→2, 7→4, 8→5, 9→6, 10→8. Slots 0 and 1 also serve as false and true through != 0.
     */
    private static int[] intConstants;
    private final SquireDravaroConfig config;
    /**
     * Animation id compared in run, taken from intConstants[4] (832) in the static block.
     */
    private static final int idleAnimation;
    /**
     * Animation id compared in run, taken from intConstants[2] (1248) in the static block.
     */
    private static final int burningAnimation;
    /**
     * Runs left to wait before interacting again. It starts at 0, is zeroed by matching chat
     * messages, is set to 3 on run's else branch, and drops by one per waiting run.
     */
    private int burnDelay;
    private final DravaroState state;
    /**
     * Six strings read by slot: 2 and 3 are matched against chat text, 4 is the name fragment and
     * 5 the action in the object filter, 0 is the action checked and 1 the action used by
     * interact.
     */
    private static String[] encryptedStrings;

    /**
     * Slot indices come from intConstants, so the writes land in slots 0, 1, 2, 3, 4 and 5. This
     * fills all six entries and requires initIntConstants to have run first.
     */
    private static void initEncryptedStrings() {
        encryptedStrings = new String[BurningBrazierTask.intConstants[9]];
        BurningBrazierTask.encryptedStrings[BurningBrazierTask.intConstants[0]] = BurningBrazierTask.decryptCipher("", "");
        BurningBrazierTask.encryptedStrings[BurningBrazierTask.intConstants[1]] = BurningBrazierTask.decryptXor("", "");
        BurningBrazierTask.encryptedStrings[BurningBrazierTask.intConstants[6]] = BurningBrazierTask.decryptDes("", "");
        BurningBrazierTask.encryptedStrings[BurningBrazierTask.intConstants[5]] = BurningBrazierTask.decryptCipher("", "");
        BurningBrazierTask.encryptedStrings[BurningBrazierTask.intConstants[7]] = BurningBrazierTask.decryptCipher("", "");
        BurningBrazierTask.encryptedStrings[BurningBrazierTask.intConstants[8]] = BurningBrazierTask.decryptCipher("", "");
    }

    @Subscribe
    public void onChatMessage(final ChatMessage message) {
        // A match only changes state the next time run reaches the countdown: with burnDelay
        // zeroed, that run interacts at once instead of waiting.
        final String msg = message.getMessage();
        // Either chat message clears the pending wait before the next interaction
        if (!isZero(msg.contains(BurningBrazierTask.encryptedStrings[BurningBrazierTask.intConstants[6]]) ? 1 : 0) || toBoolean(msg.contains(BurningBrazierTask.encryptedStrings[BurningBrazierTask.intConstants[5]]) ? 1 : 0)) {
            this.burnDelay = BurningBrazierTask.intConstants[0];
        }
    }

    public boolean run() {
        // Guard: returns false without acting when the state is inactive, needs restocking or is
        // busy. Past this point run returns true after walking, waiting or interacting, and false
        // otherwise.
        if (!toBoolean(this.state.isActive() ? 1 : 0) || !isZero(this.state.needsRestock() ? 1 : 0) || toBoolean(this.state.isBusy() ? 1 : 0)) {
            return BurningBrazierTask.intConstants[0] != 0;
        }
        final Player player = Players.getLocal();
        final BrazierLocation brazierLoc = this.state.getBrazier();
        // The filter accepts an object only if its name, lowercased with Locale.ROOT, contains
        // slot 4, it offers action slot 5, and it lies within 3 tiles of the stored brazier
        // location. The n & 1 test maps intConstants[1] to true and intConstants[0] to false.
        final TileObject brazier = TileObjects.getNearest(brazierLoc.getLocation(), tile -> {
            int n;
            if (isNonNull(tile.getName()) && toBoolean(tile.getName().toLowerCase(Locale.ROOT).contains(BurningBrazierTask.encryptedStrings[BurningBrazierTask.intConstants[7]]) ? 1 : 0)) {
                final String[] actions = new String[BurningBrazierTask.intConstants[1]];
                actions[BurningBrazierTask.intConstants[0]] = BurningBrazierTask.encryptedStrings[BurningBrazierTask.intConstants[8]];
                if (toBoolean(tile.hasAction(actions) ? 1 : 0) && isAtMost(brazierLoc.getLocation().distanceTo(tile), BurningBrazierTask.intConstants[5])) {
                    n = BurningBrazierTask.intConstants[1];
                    return (n & 0x1) != 0x0;
                }
            }
            n = BurningBrazierTask.intConstants[0];
            return (n & 0x1) != 0x0;
        });
        // Nothing happens while the player is moving. The cast below requires the match to be a
        // GameObject, or it throws ClassCastException.
        if (isNonNull(brazier) && !toBoolean(player.isMoving() ? 1 : 0)) {
            final GameObject object = (GameObject)brazier;
            // Not adjacent to the object's area: walk to the stored location and return true for
            // this run.
            if (isZero(object.getWorldArea().isInMeleeDistance(player.getWorldLocation()) ? 1 : 0)) {
                Movement.walk(brazierLoc.getLocation());
                return BurningBrazierTask.intConstants[1] != 0;
            }
            // Already in the burning animation with at least one bruma root: return false and let
            // the current action continue.
            if (isEqual(Players.getLocal().getAnimation(), burningAnimation)) {
                final int[] itemIds = new int[BurningBrazierTask.intConstants[1]];
                itemIds[BurningBrazierTask.intConstants[0]] = ItemID.BRUMA_ROOT;
                if (toBoolean(Inventory.contains(itemIds) ? 1 : 0)) {
                    return BurningBrazierTask.intConstants[0] != 0;
                }
            }
            final String[] objectActions = new String[BurningBrazierTask.intConstants[1]];
            objectActions[BurningBrazierTask.intConstants[0]] = BurningBrazierTask.encryptedStrings[BurningBrazierTask.intConstants[0]];
            // Interaction needs action slot 0 on the object and an animation other than
            // idleAnimation. Example with burnDelay 3: three runs lower it to 2, 1 and 0, and the
            // fourth run interacts.
            if (toBoolean(object.hasAction(objectActions) ? 1 : 0) && !isEqual(Players.getLocal().getAnimation(), idleAnimation)) {
                if (isPositive(this.burnDelay)) {
                    --this.burnDelay;
                    return BurningBrazierTask.intConstants[1] != 0;
                }
                object.interact(BurningBrazierTask.encryptedStrings[BurningBrazierTask.intConstants[1]]);
                return BurningBrazierTask.intConstants[1] != 0;
            }
            else {
                // Arms the countdown so the next three eligible runs wait before interacting.
                this.burnDelay = BurningBrazierTask.intConstants[5];
            }
        }
        return BurningBrazierTask.intConstants[0] != 0;
    }

    /**
     * Base64-decodes the input and decrypts it with DES. The key is the digest of the UTF-8 key,
     * cut or zero-padded to 8 bytes by Arrays.copyOf, and mode 2 is Cipher.DECRYPT_MODE. Any
     * exception prints a stack trace and returns null, and that null is then stored in the table.
     */
    private static String decryptDes(final String input, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), BurningBrazierTask.intConstants[10]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(BurningBrazierTask.intConstants[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 and XORs each character with the repeating key
    private static String decryptXor(String input, final String key) {
        // The input is Base64-decoded to UTF-8 text first. The key index wraps modulo the key
        // length, so with key "ab" the characters at positions 0 to 3 are XORed with a, b, a, b.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        final char[] charKey = key.toCharArray();
        int keyIndex = BurningBrazierTask.intConstants[0];
        final char[] charArray;
        final int length = (charArray = input.toCharArray()).length;
        int i = BurningBrazierTask.intConstants[0];
        while (isLess(i, length)) {
            final char c = charArray[i];
            output.append((char)(c ^ charKey[keyIndex % charKey.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(output);
    }

    /**
     * Same Base64 and decrypt-mode flow as decryptDes, but the whole digest becomes the key bytes
     * with no truncation. Failures print a trace and return null.
     */
    private static String decryptCipher(final String encryptedData, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(BurningBrazierTask.intConstants[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The int predicates take booleans encoded as 1 or 0 by the callers' ternaries.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isNonNull(final Object o) {
        return o != null;
    }

    static {
        // The order matters: initEncryptedStrings and both animation ids read intConstants, so it
        // must be filled first.
        initIntConstants();
        initEncryptedStrings();
        burningAnimation = BurningBrazierTask.intConstants[2];
        idleAnimation = BurningBrazierTask.intConstants[4];
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean toBoolean(final int n) {
        return n != 0;
    }

    @Inject
    public BurningBrazierTask(final SquireDravaroConfig config, final DravaroState state) {
        this.burnDelay = BurningBrazierTask.intConstants[0];
        this.config = config;
        this.state = state;
    }

    private static void initIntConstants() {
        (BurningBrazierTask.intConstants = new int[11])[0] = (((0x76 ^ 0x22) & (0xE7 ^ 0xB4)) & (" ".length() ^ ((0x4D ^ 0x6C) & ~(0x52 ^ 0x73)) & ~(" ".length() ^ ((0x4D ^ 0x6C) & ~(0x52 ^ 0x73)))));
        BurningBrazierTask.intConstants[1] = " ".length();
        BurningBrazierTask.intConstants[2] = 1248;
        BurningBrazierTask.intConstants[3] = 20695;
        BurningBrazierTask.intConstants[4] = 832;
        BurningBrazierTask.intConstants[5] = "   ".length();
        BurningBrazierTask.intConstants[6] = "  ".length();
        BurningBrazierTask.intConstants[7] = 4;
        BurningBrazierTask.intConstants[8] = 5;
        BurningBrazierTask.intConstants[9] = 6;
        BurningBrazierTask.intConstants[10] = 8;
    }
}
