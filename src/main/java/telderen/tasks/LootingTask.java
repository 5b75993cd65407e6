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
   private final HealingItemPicker groundItems;
   private static String[] strings;
   private static int[] ints;

   private static boolean isNonNull(Object object) {
      return object != null;
   }

   // Decodes a Base64 string encrypted with a key derived from the digest of the given key
   private static String decrypt(String encrypted, String key) {
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(ints[4], secretKeySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception Ex) {
         Ex.printStackTrace();
         return null;
      }
   }

   @Inject
   public LootingTask(NpcTracker npcTracker, LootValuer lootValuer, HealingItemPicker healingItemPicker, SquireTelderenConfig squireTelderenConfig) {
      this.playerState = npcTracker;
      this.lootSource = lootValuer;
      this.groundItems = healingItemPicker;
      this.config = squireTelderenConfig;
   }

   private static void initStrings() {
      strings = new String[ints[5]];
      strings[ints[0]] = decrypt("", "");
      strings[ints[2]] = xorDecode("", "");
      strings[ints[4]] = xorDecode("", "");
   }

   private TileItem findLoot() {
      return (TileItem)this.lootSource.findBestTileItem().orElse(null);
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   private static void initConstants() {
      ints = new int[6];
      ints[0] = (0xff ^ 0x9f ^ (0x51 ^ 0x76)) & (0x4a ^ 0x28 ^ (0x92 ^ 0xb7) ^ -" ".length());
      ints[1] = -" ".length() & (~0 & 0x7fffffff);
      ints[2] = " ".length();
      ints[3] = 0xbe ^ 0xb4;
      ints[4] = "  ".length();
      ints[5] = "   ".length();
   }

   @Override
   public boolean run() {
      if (isNonZero(this.playerState.isLocalPlayerInArea() ? 1 : 0) && !isNonZero(this.playerState.isPaused() ? 1 : 0)) {
         TileItem item = this.findLoot();
         int topLoot;
         // an item valued at Integer.MAX_VALUE is always worth picking up
         if (isNonNull(item) && isEqual(this.lootSource.getPriority(item), ints[1])) {
            topLoot = ints[2];
            "".length();
            if (" ".length() < 0) {
               return ((0x96 ^ 0xbf) & ~(0x2e ^ 7)) != 0;
            }
         } else {
            topLoot = ints[0];
         }
         int isTopLoot = topLoot;
         if (isNonZero(this.playerState.hasNoCompetingNpcs() ? 1 : 0) && isZero(isTopLoot)) {
            return ints[0] != 0;
         }
         if (isLessOrEqual(this.playerState.getRespawnCooldown(), ints[3]) && isZero(isTopLoot)) {
            return ints[0] != 0;
         }
         if (isNonZero(Movement.isRunEnabled() ? 1 : 0) && isNonZero(this.config.turnOffRun() ? 1 : 0)) {
            Movement.toggleRun();
         }
         if (isNull(item)) {
            return ints[0] != 0;
         }
         if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            int[] ids = new int[ints[2]];
            ids[ints[0]] = item.getId();
            // make room unless the item stacks onto one already held
            if (!isNonZero(Inventory.contains(ids) ? 1 : 0) || isZero(item.isStackable() ? 1 : 0)) {
               Item healingItem = this.groundItems.findHealingItem();
               if (isNonNull(healingItem)) {
                  healingItem.interact(strings[ints[0]]);
                  return ints[2] != 0;
               }
               Item dropItem = (Item)this.lootSource.findDroppableItem().orElse(null);
               if (isNull(dropItem)) {
                  return ints[0] != 0;
               }
               if (isZero(this.lootSource.isWorthSwapping(dropItem, item) ? 1 : 0)) {
                  return ints[0] != 0;
               }
               dropItem.interact(strings[ints[2]]);
            }
         }
         if (isNonZero(Movement.shouldWalk() ? 1 : 0)) {
            item.interact(strings[ints[4]]);
            this.sleep(ints[2]);
         }
         return ints[2] != 0;
      }
      return ints[0] != 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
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

   private static boolean isLessOrEqual(int first, int second) {
      return first <= second;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isLess(int first, int second) {
      return first < second;
   }

   static {
      initConstants();
      initStrings();
   }
}
