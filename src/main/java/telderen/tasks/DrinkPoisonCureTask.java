/*
 * Drinks a poison cure when the player is in the expected map region and ready, no route point is
 * pending, no next-tile step is active, and the player is poisoned or venomed. It picks the first
 * inventory item whose lower-cased name contains either of two lookup strings, interacts with it
 * using a stored action string and records the drink on the TickTimer. If no such item exists it
 * passes a message string to NpcTracker.stop and returns that call's result. Lookup strings and
 * numeric constants are built once in the static initializer.
 */
package telderen.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Poison Cure", priority = 8)
public class DrinkPoisonCureTask extends Task {
    private final PatrolRoute targetProvider;
    private final TickTimer actionWaiter;
    private final NpcTracker playerState;
    private final NextTileTask nextTile;

    /**
     * Filled by initStrings: index 0 is the message passed to stop, 1 the interact action, and 2
     * and 3 the name fragments matched against items.
     */
    private static String[] strings;

    static {
        // initConstants must run first, because initStrings reads constants for the table size,
        // the indexes and the cipher mode; reversing the calls would throw a NullPointerException.
        initConstants();
        initStrings();
    }

    /**
     * Although declared after the static block, this field has no initializer, so the array that
     * initConstants assigned there is kept rather than reset.
     */
    private static int[] constants;

    @Inject
    public DrinkPoisonCureTask(NpcTracker playerState, PatrolRoute targetProvider, TickTimer actionWaiter, NextTileTask nextTile) {
        this.playerState = playerState;
        this.targetProvider = targetProvider;
        this.actionWaiter = actionWaiter;
        this.nextTile = nextTile;
    }


    public boolean run() {
        // Any unmet precondition skips the task: not in region or not ready, a pending route
        // point, an active next-tile step, or neither poisoned nor venomed.
        if (!(playerState.isInMapRegion() && playerState.isReady()) || targetProvider.getNextRoutePoint() != null || nextTile.isActive()
                || !Combat.isPoisoned() && !Combat.isVenomed()) {
            return constants[0] != 0;
        }

        // A name containing strings[2] or strings[3] selects constants[1], which is 1, so (1 & 1)
        // != 0 accepts the item; any other name falls to the low bit of constants[0].
        Item first = Inventory.getFirst(item -> {
            int i;
            if (!item.getName().toLowerCase().contains(strings[2]) && !item.getName().toLowerCase().contains(strings[3])) {
                i = constants[0];
            } else {
                i = constants[1];
            }
            return (i & 1) != 0;
        });
        // With no matching item, the task ends by delegating to playerState.stop with strings[0]
        // and returning whatever that call returns.
        if (first == null) {
            return playerState.stop(strings[0]);
        }
        first.interact(strings[1]);
        actionWaiter.markDrink();
        // constants[1] is 1, so this path returns true once the interaction has been issued and
        // markDrink recorded.
        return constants[1] != 0;
    }

    private static void initConstants() {
        constants = new int[5];
        // constants[1] to constants[3] are the lengths of one, two and three spaces (1, 2, 3);
        // constants[4] sizes the string table, which must reach index 3.
        constants[0] = (0xba ^ 0x91 ^ (0xfd ^ 0xc2)) & (0x98 ^ 0xb0 ^ (0x9c ^ 0xa0) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x1f ^ 0x25 ^ (0x1d ^ 0x23);
    }

    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[0]] = decryptAes("", "");
        strings[constants[1]] = decodeXor("", "");
        strings[constants[2]] = decryptAes("", "");
        strings[constants[3]] = decryptAes("", "");
    }

    /**
     * Hashes the key's UTF-8 bytes with MessageDigest to form the key, initialises the cipher with
     * mode constants[2] = 2 (Cipher.DECRYPT_MODE), decrypts the Base64-decoded text and returns it
     * as UTF-8. Any exception is printed and null is returned, leaving that string slot null.
     */
    private static String decryptAes(String cipherText, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text, then XORs each character with a key character chosen by keyIndex
     * modulo the key length. Because i and keyIndex start equal and advance together, the key
     * repeats cyclically: with a two-char key, text characters two apart use the same key
     * character.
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
            sb.append((char)(value ^ keyChar));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(builder);
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }
}
