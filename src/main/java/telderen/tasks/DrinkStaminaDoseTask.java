/*
 * Drinks a stamina dose when the player is in region, ready and has tracked something, no route
 * point is pending, run energy is below constants[1], no stamina boost is active and no next-tile
 * step is running. It takes the first inventory item whose name starts with strings[1]. Only if
 * TickTimer.canDrink allows it does it interact with action strings[0], mark the drink, sleep and
 * return true. Every other path returns the constants[0] flag.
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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking stamina dose", priority = 8)
public class DrinkStaminaDoseTask extends Task {

    private final TickTimer actionWaiter;
    private final NextTileTask nextTile;
    private final NpcTracker playerState;
    private final PatrolRoute targetProvider;

    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static int[] constants;

    @Inject
    public DrinkStaminaDoseTask(NpcTracker playerState, PatrolRoute targetProvider, TickTimer actionWaiter, NextTileTask nextTile) {
        this.playerState = playerState;
        this.targetProvider = targetProvider;
        this.actionWaiter = actionWaiter;
        this.nextTile = nextTile;
    }


    public boolean run() {
        // Region, readiness, hasTracked and an empty route are all required; any one missing skips
        // the task.
        if (!(playerState.isInMapRegion() && playerState.isReady()) || !(playerState.hasTracked() && targetProvider.getNextRoutePoint() == null)) {
            return constants[0] != 0;
        }
        // Run energy at or above constants[1], or an active stamina boost, means no dose is taken.
        if (Movement.getRunEnergy() >= constants[1] || Movement.isStaminaBoosted()) {
            return constants[0] != 0;
        }
        if (nextTile.isActive()) {
            return constants[0] != 0;
        }
        // startsWith is case-sensitive, unlike the lower-cased contains match in the poison cure
        // task.
        Item first = Inventory.getFirst(item -> item.getName().startsWith(strings[1]));
        // A null item and a false canDrink both fall through to the skip return below.
        if (first != null && actionWaiter.canDrink()) {
            first.interact(strings[0]);
            actionWaiter.markDrink();
            // constants[2] is 3, so sleep(3) follows markDrink; constants[3] is 1, so the method
            // then returns true.
            sleep(constants[2]);
            return constants[3] != 0;
        }
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[6];
        // constants[2] to constants[4] are 3, 1 and 2 from space-string lengths; constants[4] is
        // both the table size and the cipher mode (2 is Cipher.DECRYPT_MODE), and constants[5] is
        // 4 ^ 0xc = 8.
        constants[0] = (141 + 50 - 85 + 38 ^ 20 + 144 - 71 + 85) & (0x3f ^ 0x37 ^ (0x32 ^ 0x18) ^ -" ".length());
        constants[1] = 0x79 ^ 0x5f ^ (0x33 ^ 0xb);
        constants[2] = "   ".length();
        constants[3] = " ".length();
        constants[4] = "  ".length();
        constants[5] = 4 ^ 0xc;
    }

    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[0]] = decryptAes("", "");
        strings[constants[3]] = decryptDes("", "");
    }

    /**
     * Hashes the key's UTF-8 bytes and truncates the digest with Arrays.copyOf to constants[5] = 8
     * bytes, the key length DES takes. It then decrypts the Base64-decoded text as UTF-8; any
     * exception is printed and null is returned.
     */
    private static String decryptDes(String cipherText, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptDes but uses the whole digest as the key, with no truncation.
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
