/*
 * Equips mage gear during the rest phase once Balfrug Kreeyath is absent or dead, and only while
 * NpcTracker says a mage phase is required. The gear ids and the equip step come from GearTask.
 * The task reports true only after it has called interactWithItems.
 */
package telderen.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.telderen.SquireTelderenConfig;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

@TaskDesc(name = "Equipping Mage Gear")
public class MageGearTask extends GearTask {
   private static int[] ints;

   @Override
   public boolean run() {
      if (this.context.isLocalPlayerInArea() && !this.context.isPaused()) {
         if (!this.context.isMageRequired()) {
            return ints[0] != 0;
         }
         if (!this.context.isRestPhase()) {
            return ints[0] != 0;
         }
         // The one-element id array lets getNearest look up Balfrug alone; while he lives, the
         // gear swap waits.
         int[] ids = new int[ints[1]];
         ids[ints[0]] = Minion.BALFRUG_KREEYATH.getId();
         NPC nearest = NPCs.getNearest(ids);
         if (nearest != null && !nearest.isDead()) {
            return ints[0] != 0;
         }
         int[] mageGear = this.getMageGear();
         // When hasItems rejects the mage set, nothing is clicked, so a partial set is never
         // equipped.
         if (!this.hasItems(mageGear)) {
            return ints[0] != 0;
         }
         this.interactWithItems(mageGear);
         return ints[1] != 0;
      }
      return ints[0] != 0;
   }

   @Inject
   public MageGearTask(SquireTelderenConfig squireTelderenConfig, NpcTracker npcTracker) {
      super(squireTelderenConfig, npcTracker);
   }

   private static void initConstants() {
      ints = new int[2];
      ints[0] = (0xea ^ 0x80 ^ (0x1c ^ 0x3e)) & (0x1d ^ 0x4c ^ (0x2f ^ 0x36) ^ -" ".length());
      ints[1] = " ".length();
   }

   static {
      // Fills ints before any run call reads it.
      initConstants();
   }
}
