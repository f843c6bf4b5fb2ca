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

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Lighting Brazier", priority = 2, blocking = true, register = true)
public class LightingBrazierTask extends Task
{

	public static final int BRAZIER_NPC_ID = 7371;
	private static int[] intConstants;
	private static String[] stringConstants;
	private final BrazierContext context;
	private int interactAttempts = 0;
	private final SquireDravaroConfig config;

	static
	{
		initIntConstants();
		initStringConstants();
	}

   @Inject
   public LightingBrazierTask(BrazierContext context, SquireDravaroConfig config)
   {
      this.context = context;
      this.config = config;
   }

	@Override
	public boolean run()
	{
		if (!context.isAvailable())
		{
			return false;
		}

		BrazierLocation location = context.getLocation();
		Player me = Players.getLocal();

		if (context.getLitCount() >= 4)
		{
			if (context.isLit())
			{
				return true;
			}

			if (!me.isMoving() && location.getWorldPoint().distanceTo(me) >= 3)
			{
				Movement.walk(location.getWorldPoint());
				return true;
			}

			return false;
		}
		else if (location.getWorldPoint().distanceTo(me) > 3)
		{
			return false;
		}

		NPC brazierNpc = NPCs.getNearest(location.getWorldPoint(), n -> n.getId() == BRAZIER_NPC_ID && n.distanceTo(location.getWorldPoint()) <= 10);

		if (brazierNpc == null)
		{
			// No NPC near the brazier: reset the context once enough checks have passed
			if (interactAttempts > 8)
			{
				context.resetState();
				interactAttempts = 0;
				return false;
			}

			if (location.getWorldPoint().distanceTo(Players.getLocal()) < 10)
			{
				interactAttempts++;
			}

			return false;
		}

		TileObject brazier = TileObjects.getNearest(location.getWorldPoint(), s ->
			s.getName() != null
				&& s.getName().toLowerCase(Locale.ROOT).contains(stringConstants[3])
				&& s.hasAction(stringConstants[4])
				&& location.getWorldPoint().distanceTo(s) <= 3);

		if (brazier == null)
		{
			return false;
		}

		interactAttempts = 0;

		brazier.interact(stringConstants[0]);

		sleep(2);
		return true;
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		String message = event.getMessage();

		boolean firstMatch = message.contains(stringConstants[1]);
		boolean secondMatch = message.contains(stringConstants[2]);
		
		if (!firstMatch && !secondMatch)
		{
			return;
		}

		sleep(0);
	}


    private static String desDecryptBase64(String encryptedBase64, String keyStr) {
        try {
            // Генерация ключа на основе строки с использованием MessageDigest
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = sha.digest(keyStr.getBytes(StandardCharsets.UTF_8));
            
            // Для DES нужен ключ размером 8 байт, поэтому используем только первые 8 байт
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(key, intConstants[4]), "DES");
            
            // Инициализация шифра для дешифрования
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            // Декодирование из Base64 и дешифрование
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            // Преобразование байтов в строку
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private static String decryptBase64(String encryptedBase64, String keyStr) {
        try {
            // Генерация ключа на основе строки
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = sha.digest(keyStr.getBytes(StandardCharsets.UTF_8));
            
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "");
            
            // Инициализация шифра для дешифрования
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            // Декодирование из Base64 и дешифрование
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            // Преобразование байтов в строку
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private static String xorDecodeBase64(String base64Encoded, String keyStr) {
        base64Encoded = new String(Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] key = keyStr.toCharArray();
        int keyIndex = intConstants[0];

        for (char c : base64Encoded.toCharArray()) {
            char k = key[keyIndex % key.length];
            decoded.append((char) (c ^ k));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    private static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = (58 * 5) - 290 - (3 ^ 3);
        intConstants[1] = 145 ^ 149;
        intConstants[2] = 1;
        intConstants[3] = 3;
        intConstants[4] = 8;
        intConstants[5] = 10;
        intConstants[6] = 2;
        intConstants[7] = 7371;
        intConstants[8] = 62 ^ 59;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[8]];
        stringConstants[0] = desDecryptBase64("", "");
        stringConstants[1] = xorDecodeBase64("", "");
        stringConstants[2] = decryptBase64("", "");
        stringConstants[3] = decryptBase64("", "");
        stringConstants[4] = xorDecodeBase64("", "");
    }

}
