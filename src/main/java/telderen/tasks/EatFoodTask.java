/*
 * Eats when health is at or below constants[1] and TickTimer.canEat allows it. The task skips when
 * out of region or not ready, when a tracked target still has a pending route point, or when a
 * next-tile step is active while tracking. When playerState is saving food and nothing is tracked,
 * it also waits until health drops to constants[2] or lower. The item is chosen first by a
 * name-and-action test, then by a name lookup; the task then interacts with it and markEat records
 * the action. Constants are built before strings, which use them for size, indexes and cipher
 * mode.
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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 8)
public class EatFoodTask extends Task {
    private final NpcTracker playerState;
    private final TickTimer actionWaiter;
    private final NextTileTask nextTile;
    private final PatrolRoute targetProvider;

    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static int[] constants;

    @Inject
    public EatFoodTask(NpcTracker playerState, PatrolRoute targetProvider, TickTimer actionWaiter, NextTileTask nextTile) {
        this.playerState = playerState;
        this.targetProvider = targetProvider;
        this.actionWaiter = actionWaiter;
        this.nextTile = nextTile;
    }


    public boolean run() {

        // && binds tighter than ||, so the route check applies only while hasTracked is true; with
        // nothing tracked, a pending route point does not block eating.
        if (!(playerState.isInMapRegion() && playerState.isReady()) || playerState.hasTracked() && targetProvider.getNextRoutePoint() != null) {
            return constants[0] != 0;
        }

        // Only health strictly above constants[1] skips, so health exactly at the threshold still
        // eats.
        if (Combat.getCurrentHealth() > constants[1] || !actionWaiter.canEat()) {
            return constants[0] != 0;
        }

        // Saving food raises the bar only when nothing is tracked: health above constants[2] then
        // skips; while tracking, only the constants[1] threshold applies.
        if (nextTile.isActive() && playerState.hasTracked()) {
            return constants[0] != 0;
        } else if (playerState.isSavingFood() && !playerState.hasTracked() && Combat.getCurrentHealth() > constants[2]) {
            return constants[0] != 0;
        } else {
            // Accepts the first item whose name is not strings[2] and that offers the action
            // strings[3]. That case yields constants[3] = 1, whose low bit makes the predicate
            // true; otherwise the low bit of constants[0] decides.
            Item first = Inventory.getFirst(item -> {
                int i;
                if (!item.getName().equals(strings[2]) && item.hasAction(action -> strings[3].equals(action))) {
                    i = constants[3];
                } else {
                    i = constants[0];
                }
                return (i & 1) != 0;
            });

            // fall back to the item looked up by name
            if (first == null) {
                first = Inventory.getFirst(strings[0]);
            }

            // If both lookups fail, skipEating returns the same constants[0] flag as the other
            // skip paths.
            if (first == null) {
                return skipEating();
            } else {
                // Interacts with action strings[1] and then calls markEat; constants[3] is 1, so
                // the method returns true.
                first.interact(strings[1]);
                actionWaiter.markEat();
                return constants[3] != 0;
            }
        }
    }


    private static void initConstants() {
        constants = new int[8];
        // constants[3] to constants[5] are 1, 2 and 3 from space-string lengths, and constants[4]
        // doubles as cipher mode 2 (Cipher.DECRYPT_MODE). constants[6] sizes the string table,
        // which must reach index 3, and constants[7] is the byte length the DES digest is cut to.
        constants[0] = (0x78 ^ 0x23) & ~(0xee ^ 0xb5);
        constants[1] = 129 + 76 - 109 + 42 ^ 90 + 141 - 109 + 45;
        constants[2] = 0x4e ^ 0x57;
        constants[3] = " ".length();
        constants[4] = "  ".length();
        constants[5] = "   ".length();
        constants[6] = 0xf8 ^ 0xba ^ (0x6f ^ 0x29);
        constants[7] = 106 + 161 - 90 + 27 ^ 154 + 5 - 66 + 103;
    }

    private static void initStrings() {
        strings = new String[constants[6]];
        strings[constants[0]] = decryptAes("", "");
        strings[constants[3]] = decodeXor("", "");
        strings[constants[4]] = decryptDes("", "");
        strings[constants[5]] = decodeXor("", "");
    }

    /**
     * Shared exit for the no-food case, returning the same flag as the early skips in run.
     */
    private boolean skipEating() {
        return constants[0] != 0;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    /**
     * Keeps the first constants[7] bytes of the key's UTF-8 digest as the DES key, then
     * Base64-decodes and decrypts the text; failures print the stack trace and return null,
     * leaving that string slot null.
     */
    private static String decryptDes(String cipherText, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text, then XORs it with the key repeated cyclically, because keyIndex
     * modulo the key length wraps around; with a three-char key, text characters three apart use
     * the same key character.
     */
    private static String decodeXor(String cipherText, String key) {
        cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        final char[] textChars = cipherText.toCharArray();
        final int length = textChars.length;
        int i = constants[0];
        while (isLess(i, length)) {
            final char textChar = textChars[i];
            final int keyPos = keyIndex % keyChars.length;
            final StringBuilder sb = builder;
            final char value = textChar;
            final char keyChar = keyChars[keyPos];
            sb.append((char) (value ^ keyChar));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(builder);
    }

    /**
     * Uses the whole MessageDigest output as the key, unlike decryptDes, which truncates it;
     * errors are printed and null is returned.
     */
    private static String decryptAes(String cipherText, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
