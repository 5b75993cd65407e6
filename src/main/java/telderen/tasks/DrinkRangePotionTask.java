/*
 * Drinks a potion from the inventory when the local player is inside the tracked area and nothing
 * is tracked yet. run checks a fixed sequence of guards and returns false when any of them fails.
 * It returns true only after interacting with a matching item. The static initializer fills the
 * shared integers table first, and then the strings table that run reads for item-name fragments
 * and the action.
 */
package telderen.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking range potion")
public class DrinkRangePotionTask extends Task {

    private final NpcTracker playerState;
    private static String[] strings;
    /**
     * Small constants used as array indices, thresholds and the cipher mode. strings() and decrypt
     * read this table, so it must be filled before either of them runs.
     */
    private static int[] integers;

    static {
        // The order matters here: integers() runs first, because strings() sizes and indexes its
        // array from this table.
        integers();
        strings();
    }
    @Inject
    public DrinkRangePotionTask(NpcTracker playerState) {
        this.playerState=playerState;
    }

    private static void integers() {
        integers = new int[7];
        integers[0] = 0;
        integers[1] = 5;
        integers[2] = 6;
        integers[3] = 1;
        integers[4] = 2;
        integers[5] = 3;
        integers[6] = 8;
    }
    private static void strings() {
        // integers[5] is 3, giving three slots. Slot 0 is the action passed to interact, and slots
        // 1 and 2 are the name fragments that run matches.
        strings = new String[integers[5]];
        strings[integers[0]]= decrypt("", "");
        strings[integers[3]]= decrypt("", "");
        String key = "";
        String code = "";
        try {
            // The digest is cut to integers[6], which is 8 bytes, the key length that DES
            // requires.
            SecretKeySpec oldKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), integers[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // integers[4] is 2, which is the value of Cipher.DECRYPT_MODE.
            cipher.init(integers[4], oldKey);
            strings[integers[4]] = new String(cipher.doFinal(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            strings[integers[4]] = null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decrypt(String code, String key) {
        code = new String(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key index wraps by modulo. With a 3-char key, input chars 0 to 4 use key chars 0, 1,
        // 2, 0, 1.
        int counter = integers[0];
        for (char c : code.toCharArray())
        {
            decoded.append((char) ((int) c ^ (int) keyChars[counter % keyChars.length]));
            counter++;
        }
        return String.valueOf(decoded);
    }

    public boolean run() {
        if (!playerState.isLocalPlayerInArea() || playerState.hasTracked())
        {
            // 0 != 0 gives false; this is the return value for every guard that fails.
            return integers[0]!=0;
        }

        // Skips drinking while the respawn cooldown is above integers[1], which is 5.
        if (playerState.getRespawnCooldown() > integers[1]) {
            return integers[0]!=0;
        }

        // Matching is case-insensitive, because the item name is lowercased before it is compared
        // with the fragments in slots 1 and 2.
        Item potion = Inventory.getFirst(i ->
                i.getName().toLowerCase().contains(strings[integers[3]]) || i.getName().toLowerCase().contains(strings[integers[4]]));

        if (potion == null)
        {
            return integers[0]!=0;
        }

        // The current boost is the boosted level minus the base level. With a base of 90, a
        // boosted 97 gives 7, which is above 6, so the task skips; at 96 it drinks.
        if (Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED) > integers[2]) {
            return integers[0]!=0;
        }

        potion.interact(strings[integers[0]]);
        // 1 != 0 gives true, and this is returned only after the drink interaction is issued.
        return integers[3]!=0;
    }
}
