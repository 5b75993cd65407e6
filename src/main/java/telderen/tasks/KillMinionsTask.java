/*
 * Attacks the nearest living minion with the Minion.BALFRUG_KREEYATH id while the local player is
 * in the tracked area and nothing is tracked. Before attacking, it can use an inventory item and
 * turn on special attack, if the config allows it and both the special energy and the missing
 * health reach their thresholds. It issues the attack only when the local player is not already
 * interacting with something. After the attack it sleeps briefly and returns true; every other
 * path returns false. Static initialization builds the integers table first, and then the
 * three-slot strings table that holds the item name and both actions.
 */
package telderen.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.telderen.SquireTelderenConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing minions", priority = 2, blocking = true)
public class KillMinionsTask extends Task {

    private final NpcTracker playerState;
    private final SquireTelderenConfig config;
    private static String[] strings;
    /**
     * Constants that serve as indices, thresholds and the sleep argument. decrypt and strings()
     * depend on this table, so it is filled first.
     */
    private static int[] integers;

    static
    {
        // integers() has to run before strings(), because strings() sizes its array from
        // integers[5] and decrypt starts its counter at integers[0].
        integers();
        strings();
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decrypt(String code, String key) {
        code = new String(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The counter starts at 0, and the key index wraps by modulo. With a 2-char key, the
        // characters use key chars 0, 1, 0, 1, and so on.
        int counter = integers[0];
        for (char c : code.toCharArray())
        {
            decoded.append((char) ((int) c ^ (int) keyChars[counter % keyChars.length]));
            counter++;
        }
        return String.valueOf(decoded);
    }

    private static void strings() {
        // There are three slots. Slot 0 is the item name, slot 1 is the item action, and slot 2
        // (integers[4]) is the attack action.
        strings = new String[integers[5]];
        strings[integers[0]]= decrypt("", "");
        String data = "";
        String key = "";
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            // The full digest becomes the key. Both the algorithm and the transformation are read
            // from string literals.
            SecretKeySpec secretKey = new SecretKeySpec(sha.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");

            // 2 is the value of Cipher.DECRYPT_MODE.
            cipher.init(2, secretKey);

            strings[integers[1]] = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch(Exception e) {
            e.printStackTrace();
            // If decryption fails, slot 1 is left null.
            strings[integers[1]] = null ;
        }
        // The second block reuses the same local variables and writes slot integers[4], which is
        // 2.
        data = "";
        key = "";
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec(sha.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");

            cipher.init(2, secretKey);

            strings[integers[4]] = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch(Exception e) {
            e.printStackTrace();
            strings[integers[4]] = null ;
        }
    }

    public boolean run() {
        if (playerState.isLocalPlayerInArea() && !playerState.hasTracked())
        {
            NPC balfrugKreeyath = NPCs.getNearest(Minion.BALFRUG_KREEYATH.getId());
            // getNearest returns null when no NPC with that id is found, so this check guards both
            // that case and an NPC that is already dead.
            if (balfrugKreeyath != null && !balfrugKreeyath.isDead())
            {
                // The thresholds are special energy of at least 50 and missing health above 10.
                // For example, energy 50 with 11 health missing takes this branch, while 10
                // missing does not.
                if (this.config.useBlowpipe() &&
                        Combat.getSpecEnergy() >= integers[2] &&
                        Combat.getMissingHealth() > integers[3]) {
                    Item blowpipe = Inventory.getFirst(strings[integers[0]]);
                    if (blowpipe != null)
                    {
                        blowpipe.interact(strings[integers[1]]);
                    }

                    // The toggle runs only when special attack is off, so this step never turns it
                    // back off.
                    if (!Combat.isSpecEnabled()) {
                        Combat.toggleSpec();
                    }
                }

                // If the player already has a target, the task returns false without issuing a new
                // attack.
                if (Players.getLocal().getInteracting() != null) {
                    return integers[0]!=0;
                }

                balfrugKreeyath.interact(strings[integers[4]]);
                // The sleep argument is integers[4], which is 2.
                sleep(integers[4]);

                return integers[1]!=0;
            }

            return integers[0]!=0;
        }

        return integers[0]!=0;
    }

    @Inject
    public KillMinionsTask(NpcTracker playerState, SquireTelderenConfig config) {
        this.playerState = playerState;
        this.config = config;
    }

    private static void integers() {
        integers = new int[6];
        integers[0] = 0;
        integers[1] = 1;
        integers[2] = 50;
        integers[3] = 10;
        integers[4] = 2;
        integers[5] = 3;
    }

}
