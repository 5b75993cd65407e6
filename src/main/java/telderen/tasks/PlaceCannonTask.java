/*
 * Walks to a route spot and places an item from the inventory there. Later, while a matching tile
 * object is nearby, it interacts with that object on a timed condition. This singleton keeps
 * lastActionTick across calls. Placing sets lastActionTick 2000 ticks ahead, which holds off the
 * object interaction until that tick passes. The interaction can also be blocked by the tracker's
 * state or forced by a 200-tick timeout. When the inventory is full, it first uses an inventory
 * item before touching the object. shouldWait returns false, and each path that issues an action
 * returns true.
 */
package telderen.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Placing cannon base", priority = 20, blocking = true)
public class PlaceCannonTask extends Task {
    private static final int TIMEOUT_TICKS;
    private static final int PLACE_DELAY_TICKS;
    private static final int COUNT_THRESHOLD;
    private final NpcTracker playerState;
    private final PatrolRoute route;
    /**
     * This starts at 0. Instance initialization runs after the static block, so integers is
     * already filled by the time this line reads it.
     */
    private int lastActionTick = integers[0];
    private static String[] strings;
    private static int[] integers;

    static {
        integers();
        strings();
        // These constants are copied from the table only after it is built. COUNT_THRESHOLD is 25,
        // PLACE_DELAY_TICKS is 2000 and TIMEOUT_TICKS is 200.
        COUNT_THRESHOLD = integers[1];
        PLACE_DELAY_TICKS = integers[6];
        TIMEOUT_TICKS = integers[2];
    }

    private static void strings() {
        // There are four slots. Slots 0 and 2 come from decrypt, and slots 1 and 3 come from the
        // inline cipher blocks.
        strings = new String[integers[10]];
        strings[integers[0]]= decrypt("", "");
        String data = "";
        String key = "";
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            // The digest is truncated to integers[11], which is 8 bytes, the DES key length.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(sha.digest(key.getBytes(StandardCharsets.UTF_8)), integers[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(2, secretKey);

            strings[integers[3]] = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch(Exception e) {
            e.printStackTrace();
            strings[integers[3]] = null ;
        }
        strings[integers[9]]= decrypt("", "");
        key = "";
        String code = "";
        try {
            // Unlike the DES blocks, this block uses the full digest, and its algorithm names come
            // from string literals.
            SecretKeySpec oldKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, oldKey);
            strings[integers[7]] = new String(cipher.doFinal(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            strings[integers[7]] = null;
        }
    }

    // DES-decrypts the Base64 input with a key derived from the hashed key string.
    private static String decrypt(String code, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), integers[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // integers[9] is 2, which is the value of Cipher.DECRYPT_MODE.
            cipher.init(integers[9], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure this returns null, so the caller's slot stays null.
            return null;
        }
    }

    private static void integers() {
        integers = new int[13];
        integers[0] = 0;
        integers[1] = 25;
        integers[2] = 200;
        integers[3] = 1;
        integers[4] = 6883;
        integers[5] = 7;
        integers[6] = 2000;
        integers[7] = 3;
        integers[8] = 6;
        integers[9] = 2;
        integers[10] = 4;
        integers[11] = 8;
        integers[12] = 43029;
    }
    @Inject
    public PlaceCannonTask(NpcTracker playerState, PatrolRoute route) {
        this.playerState = playerState;
        this.route = route;
    }

    public boolean run() {
        if (!playerState.isLocalPlayerInArea())
        {
            return shouldWait();
        }

        int currentTick = Static.getClient().getTickCount();
        // The object interaction needs all of the following: nothing tracked, not paused, the tick
        // past lastActionTick, a nearby object, and either a cooldown above 25 or more than 200
        // ticks since lastActionTick. For example, with lastActionTick at 1000, tick 1201 passes
        // because 201 is greater than 200.
        if (!playerState.hasTracked() && !playerState.isPaused() && currentTick > lastActionTick && (playerState.getRespawnCooldown() > COUNT_THRESHOLD || currentTick - lastActionTick > TIMEOUT_TICKS) && playerState.isObjectNearby())
        {
            if (Inventory.isFull()) {
                // The task tries item id 6883 first. If that is missing, it falls back to any item
                // whose actions include slot 3.
                Item cannonItem = Inventory.getFirst(integers[4]);
                if (cannonItem == null)
                {
                    cannonItem = Inventory.getFirst(i -> i.hasAction(action -> strings[integers[7]].equals(action)));
                }

                if (cannonItem == null)
                {
                    return shouldWait();
                }

                cannonItem.interact(strings[integers[0]]);
            }

            // The object ids are 7 and 43029, and the interaction uses the action in slot 1.
            TileObjects.getNearest(integers[5], integers[12]).interact(strings[integers[3]]);
            return integers[3]!=0;
        }

        // After a placement at tick T, lastActionTick is T + 2000, and this condition holds only
        // while T + 2000 - 3 is less than lastActionTick. That means ticks T, T+1 and T+2 walk to
        // the standing spot.
        if (currentTick + PLACE_DELAY_TICKS - integers[7] < lastActionTick) {
            Movement.walkTo(route.getStandingSpot());
        }

        if (playerState.isObjectNearby())
        {
            return shouldWait();
        }

        // Placement requires item id 6 in the inventory. Because of this check, getFirst below
        // finds that item.
        if (!Inventory.contains(integers[8]))
        {
            return shouldWait();
        }

        Player local = Players.getLocal();
        WorldPoint cannonBasePoint = route.getCannonSpot();
        // The player must stand exactly on the tile given by the route.
        if (local.getWorldLocation().equals(cannonBasePoint))
        {
            Inventory.getFirst(integers[8]).interact(strings[integers[9]]);
            // This schedules the next object interaction for 2000 ticks from now.
            lastActionTick = currentTick + PLACE_DELAY_TICKS;
            return integers[3]!=0;
        }

        // A new walk is issued only when the player is idle, so a walk already in progress is not
        // reissued.
        if (!local.isMoving()) {
            Movement.walkTo(cannonBasePoint);
        }

        return integers[3]!=0;
    }

    private boolean shouldWait() {
        return integers[0]!=0;
    }


    public int getLastActionTick() {
        return this.lastActionTick;
    }

}
