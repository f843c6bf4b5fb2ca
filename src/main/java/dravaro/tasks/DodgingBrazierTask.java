/*
 * Moves the player one tile south of the brazier when an object with dodgeId appears in the
 * brazier's column, north of it and within 3 tiles, and only while a name-matched object is near
 * the brazier. run uses the same DravaroState guard as the burning task and reads the brazier
 * location from that state. The static block fills intConstants before the one-entry string table,
 * because the table's size and slot come from it.
 */
package dravaro.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Dodging Brazier",
        priority = 2147482647,
        blocking = true
)
public class DodgingBrazierTask extends Task {
    @Inject
    protected DravaroState state;
    /**
     * Object id matched in run, set from intConstants[4] (26690) in the static block.
     */
    public static final int dodgeId;
    /**
     * Slots 0→0, 1→3, 2→-1, 3→1, 4→26690. Slots 0 and 3 serve as false and true through != 0.
     */
    private static int[] intConstants;
    private static String[] encryptedStrings;

    private static void initEncryptedStrings() {
        // Table size is intConstants[3], which is 1. Its only entry is the name fragment used by
        // run's first search.
        DodgingBrazierTask.encryptedStrings = new String[DodgingBrazierTask.intConstants[3]];
        DodgingBrazierTask.encryptedStrings[DodgingBrazierTask.intConstants[0]] = DodgingBrazierTask.decryptXor("", "");
    }

    private static boolean toBoolean(final int n) {
        return n != 0;
    }

    private static void initIntConstants() {
        (DodgingBrazierTask.intConstants = new int[5])[0] = 0;
        DodgingBrazierTask.intConstants[1] = "   ".length();
        DodgingBrazierTask.intConstants[2] = -" ".length();
        DodgingBrazierTask.intConstants[3] = " ".length();
        DodgingBrazierTask.intConstants[4] = 26690;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    static {
        initIntConstants();
        initEncryptedStrings();
        dodgeId = DodgingBrazierTask.intConstants[4];
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNonNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    public boolean run() {
        // Returns false when guarded out, when either object is missing, or when the dodge object
        // is not both close and north. Returns true when already on the target tile or after
        // setting the destination.
        if (!toBoolean(this.state.isActive() ? 1 : 0) || !isZero(this.state.needsRestock() ? 1 : 0) || toBoolean(this.state.isBusy() ? 1 : 0)) {
            return DodgingBrazierTask.intConstants[0] != 0;
        }
        final Player player = Players.getLocal();
        final WorldPoint point = this.state.getBrazier().getLocation();
        // The first search only gates the rest of run. If no object near the brazier has a name
        // containing slot 0, run stops with false.
        final TileObject fire = TileObjects.getNearest(point, object -> {
            int n;
            if (isNonNull(object.getName()) && toBoolean(object.getName().toLowerCase(Locale.ROOT).contains(DodgingBrazierTask.encryptedStrings[DodgingBrazierTask.intConstants[0]]) ? 1 : 0)) {
                n = DodgingBrazierTask.intConstants[3];
            }
            else {
                n = DodgingBrazierTask.intConstants[0];
            }
            return (n & 0x1) != 0x0;
        });
        if (isNull(fire)) {
            return DodgingBrazierTask.intConstants[0] != 0;
        }
        // Object with the dodge id in the brazier's column
        final TileObject tile = TileObjects.getNearest(point, object -> {
            int n;
            // Both conditions must hold: the exact id and an equal world X.
            if (isEqual(object.getId(), dodgeId) && isEqual(object.getWorldX(), point.getWorldX())) {
                n = DodgingBrazierTask.intConstants[3];
            }
            else {
                n = DodgingBrazierTask.intConstants[0];
            }
            return (n & 0x1) != 0x0;
        });
        if (isNull(tile)) {
            return DodgingBrazierTask.intConstants[0] != 0;
        }
        // The trigger needs a distance of at most 3 and a Y strictly greater than the brazier's.
        // Example: brazier at (10, 20) and dodge object at (10, 22) give distance 2 and a higher
        // Y, so the target is (10, 19).
        if (isAtMost(tile.distanceTo(point), DodgingBrazierTask.intConstants[1]) && !isAtMost(tile.getWorldY(), point.getWorldY())) {
            final WorldPoint target = point.dy(DodgingBrazierTask.intConstants[2]);
            // Already on the target: return true without reissuing movement, which still claims
            // the run.
            if (toBoolean(player.getWorldLocation().equals(target) ? 1 : 0)) {
                return DodgingBrazierTask.intConstants[3] != 0;
            }
            Movement.setDestination(target);
            return DodgingBrazierTask.intConstants[3] != 0;
        }
        else {
            return DodgingBrazierTask.intConstants[0] != 0;
        }
    }

    // Decodes Base64 and XORs each character with the repeating key
    private static String decryptXor(String input, final String key) {
        // The input is Base64-decoded to UTF-8 text. Each character is XORed with the key
        // character at keyIndex modulo the key length, so key "xy" covers positions 0 to 3 as x,
        // y, x, y.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        final char[] charKey = key.toCharArray();
        int keyIndex = DodgingBrazierTask.intConstants[0];
        final char[] charArray;
        final int length = (charArray = input.toCharArray()).length;
        int i = DodgingBrazierTask.intConstants[0];
        while (isLess(i, length)) {
            final char c = charArray[i];
            output.append((char)(c ^ charKey[keyIndex % charKey.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(output);
    }
}
