package dravaro.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ItemID;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping empty jug")
public class DropEmptyJugTask extends Task
{
    private static int[] constants;
    private static String[] decryptedStrings;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = " ".length();
        constants[1] = (207 + 142 - 195 + 88 ^ 27 + 50 - 14 + 102) & (107 ^ 0 ^ (133 ^ 185) ^ -" ".length());
        constants[2] = -(~18176 & 32609) & (~16400 & 32767);
        constants[3] = "  ".length();
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    @Override
    public boolean run()
    {
        if (isZero(Inventory.contains(ItemID.JUG) ? 1 : 0)) {
            return constants[1] != 0;
        }

        Inventory.getFirst(ItemID.JUG).interact(decryptedStrings[constants[1]]);
        return constants[0] != 0;
    }

    // Base64-decodes the text and decrypts it with a Blowfish key derived from the digest of the key string
    private static String decrypt(String b64Text, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(constants[3], secretKey);
            return new String(instance.doFinal(Base64.getDecoder().decode(b64Text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        decryptedStrings = new String[constants[0]];
        decryptedStrings[constants[1]] = decrypt("", "");
    }
}
