package telderen.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.telderen.SquireTelderenConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

public abstract class GearTask extends Task {
    protected final NpcTracker context;
    protected final SquireTelderenConfig config;

    private static final String[] strings = {
            desDecrypt("", ""),
            desDecrypt("", ""),
            xorDecode("", "")
    };

    public GearTask(SquireTelderenConfig config, NpcTracker context)
    {
        this.config = config;
        this.context = context;
    }

    public int[] getMageGear()
    {
        return getSetupIds(config.mageGear());
    }

    public int[] getRangedGear() {
        return getSetupIds(config.rangedGear());
    }

    public int[] getSetupIds(ConfigStorageBox<EquipmentSetup> setup)
    {
        EquipmentSetup equipmentSetup = setup.selected(EquipmentSetup.class);
        return equipmentSetup != null ? equipmentSetup.getIds() : new int[0];
    }

    public boolean hasItems(int[] ids)
    {
        return Inventory.contains(ids);
    }

    public boolean interactWithItems(int[] ids)
    {
        List<Item> items = Inventory.getAll(ids);

        if (items.isEmpty()) return false;

        // Interacts with at most seven of the matching items
        for (int index = 0; index < Math.min(items.size(), 7); index++)
        {
            Item item = items.get(index);
            item.interact(action -> action != null && (action.equals(strings[0]) || action.equals(strings[1]) || action.equals(strings[2])));
        }

        return true;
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
}
