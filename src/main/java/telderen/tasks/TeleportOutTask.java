package telderen.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.telderen.SquireTelderen;
import gg.normetro.telderen.SquireTelderenConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook.Standard;

@TaskDesc(name = "Teleporting out", priority = 100, blocking = true)
public class TeleportOutTask extends Task
{
    private final SquireTelderen telderen;
    private final NpcTracker context;
    private final SquireTelderenConfig config;

    private static final String[] strings = {
            cipherDecrypt("", ""),
            xorDecode("", ""),
            cipherDecrypt("", ""),
            desDecrypt("", ""),
            desDecrypt("", ""),
            desDecrypt("", "")
    };

    @Inject
    public TeleportOutTask(NpcTracker context, SquireTelderenConfig config, SquireTelderen telderen)
    {
        this.context = context;
        this.config = config;
        this.telderen = telderen;
    }

    private void useTeleport()
    {
        if (config.altarTeleport()) {
            TileObject altar = TileObjects.getNearest(strings[0]);
            if (altar == null)
            {
                Magic.cast(Standard.TELEPORT_TO_HOUSE);
                return;
            }
            altar.interact(strings[1]);
        } else {
            Item item = Inventory.getFirst(i -> i.hasAction(strings[3]));
            if (item == null) return;
            item.interact(strings[2]);
        }
    }

    public boolean run()
    {
        boolean shouldBank = !Inventory.contains(item -> item.getName().startsWith(strings[5]));
        if (!Inventory.contains(i -> i.hasAction(action -> strings[4].equals(action))))
        {
            if (context.hasTracked() && Combat.getCurrentHealth() < 40) shouldBank = true;
            else if (!context.hasTracked() && Combat.getCurrentHealth() < 23) shouldBank = true;
        }
        if (shouldBank) {
            if (!context.isLocalPlayerInArea()) {
                telderen.forceStop();
            } else {
                useTeleport();
            }
            return true;
        }
        return false;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String obfuscated, String key) {
        String decoded = new String(Base64.getDecoder().decode(obfuscated.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] obfuscatedChars = decoded.toCharArray();

        for (int i = 0, length = obfuscatedChars.length; i < length; i++, keyIndex++) {
            char obfuscatedChar = obfuscatedChars[i];
            char keyChar = keyChars[keyIndex % keyChars.length];

            decodedBuilder.append((char) (obfuscatedChar ^ keyChar));
        }

        return String.valueOf(decodedBuilder);
    }

    // Decrypts Base64 input with DES, keyed by the first 8 bytes of the key's digest
    private static String desDecrypt(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 input, keyed by the full digest of the key
    private static String cipherDecrypt(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
