/*
 * Picks up the best ground item chosen by LootValuer, making room first by using a healing item or
 * by dropping an item judged worth swapping. run acts only inside the area while unpaused. Unless
 * the top item carries the maximum priority, it also waits while a mage phase is required or while
 * the respawn cooldown is at or below ints[3]. The three interaction option strings are filled by
 * the static initializer after the ints table, which both decoders index, so initConstants must
 * come first. Run is switched off before any pickup when the config asks for it.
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
import net.runelite.api.TileItem;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Looting Items", priority = 5, blocking = true)
public class LootingTask extends Task {
   private final LootValuer lootSource;
   private final SquireTelderenConfig config;
   private final NpcTracker playerState;
   private final HealingItemPicker healingItems;
   private static String[] strings;
   private static int[] ints;

   // Decodes a Base64 string encrypted with a key derived from the digest of the given key
   private static String decrypt(String encrypted, String key) {
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         // ints[4] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(ints[4], secretKeySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception Ex) {
         // Any failure, from an unknown algorithm to bad padding, prints the stack trace and
         // yields null for that option slot.
         Ex.printStackTrace();
         return null;
      }
   }

   @Inject
   public LootingTask(NpcTracker npcTracker, LootValuer lootValuer, HealingItemPicker healingItemPicker, SquireTelderenConfig squireTelderenConfig) {
      this.playerState = npcTracker;
      this.lootSource = lootValuer;
      this.healingItems = healingItemPicker;
      this.config = squireTelderenConfig;
   }

   private static void initStrings() {
      // strings[ints[0]] is the option used on a healing item, strings[ints[2]] the one used on
      // the item to drop, and strings[ints[4]] the one used on the ground item.
      strings = new String[ints[5]];
      strings[ints[0]] = decrypt("", "");
      strings[ints[2]] = xorDecode("", "");
      strings[ints[4]] = xorDecode("", "");
   }

   private TileItem findLoot() {
      // Null when LootValuer finds nothing, which run treats as having nothing to loot.
      return this.lootSource.findBestTileItem().orElse(null);
   }

   private static void initConstants() {
      ints = new int[6];
      ints[0] = (0xff ^ 0x9f ^ (0x51 ^ 0x76)) & (0x4a ^ 0x28 ^ (0x92 ^ 0xb7) ^ -" ".length());
      // Masking -1 with 0x7fffffff gives Integer.MAX_VALUE, which is compared with getPriority
      // below.
      ints[1] = -" ".length() & (~0 & 0x7fffffff);
      ints[2] = " ".length();
      ints[3] = 0xbe ^ 0xb4;
      ints[4] = "  ".length();
      ints[5] = "   ".length();
   }

   @Override
   public boolean run() {
      if (this.playerState.isLocalPlayerInArea() && !this.playerState.isPaused()) {
         TileItem item = this.findLoot();
         int topLoot;
         // an item valued at Integer.MAX_VALUE is always worth picking up
         if (item != null && this.lootSource.getPriority(item) == ints[1]) {
            topLoot = ints[2];
         } else {
            topLoot = ints[0];
         }
         // Without must-take loot, looting yields to fighting while a mage phase is required or
         // the respawn cooldown is short.
         if (this.playerState.isMageRequired() && topLoot == 0) {
            return ints[0] != 0;
         }
         if (this.playerState.getRespawnCooldown() <= ints[3] && topLoot == 0) {
            return ints[0] != 0;
         }
         if (Movement.isRunEnabled() && this.config.turnOffRun()) {
            Movement.toggleRun();
         }
         // This null check comes after the run toggle, so run is still switched off even when
         // nothing lies on the ground.
         if (item == null) {
            return ints[0] != 0;
         }
         if (Inventory.isFull()) {
            int[] ids = new int[ints[2]];
            ids[ints[0]] = item.getId();
            // make room unless the item stacks onto one already held
            if (!Inventory.contains(ids) || !item.isStackable()) {
               // Using a healing item frees a slot; the task returns at once, and the pickup
               // happens on a later run.
               Item healingItem = this.healingItems.findHealingItem();
               if (healingItem != null) {
                  healingItem.interact(strings[ints[0]]);
                  return ints[2] != 0;
               }
               Item dropItem = this.lootSource.findDroppableItem().orElse(null);
               if (dropItem == null) {
                  return ints[0] != 0;
               }
               // Nothing is dropped unless isWorthSwapping approves trading the held item for the
               // ground item.
               if (!this.lootSource.isWorthSwapping(dropItem, item)) {
                  return ints[0] != 0;
               }
               dropItem.interact(strings[ints[2]]);
            }
         }
         // The ground item is clicked only when Movement.shouldWalk allows it, yet the task
         // reports true either way.
         if (Movement.shouldWalk()) {
            item.interact(strings[ints[4]]);
            this.sleep(ints[2]);
         }
         return ints[2] != 0;
      }
      return ints[0] != 0;
   }

   // Decodes a Base64 string XOR-ed with the repeating key
   private static String xorDecode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = ints[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = ints[0];
      while (isLess(index, length)) {
         char c = chars[index];
         // The key index wraps with modulo, so the key "ab" over five characters applies a, b, a,
         // b, a.
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         keyIndex++;
         index++;
         "".length();
         if (" ".length() == 0) {
            return null;
         }
      }
      return String.valueOf(builder);
   }

   private static boolean isLess(int first, int second) {
      return first < second;
   }

   static {
      // initStrings indexes ints, so these two calls must stay in this order.
      initConstants();
      initStrings();
   }
}
