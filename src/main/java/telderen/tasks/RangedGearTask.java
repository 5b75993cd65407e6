/*
 * Equips ranged gear outside the rest phase, using the gear list and equip helper inherited from
 * GearTask. With the blowpipe option on and special attack enabled, it holds off while the respawn
 * cooldown is above ints[1]. It reports true only after calling interactWithItems.
 */
package telderen.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.telderen.SquireTelderenConfig;

import net.unethicalite.api.game.Combat;

@TaskDesc(
   name = "Equipping Ranged Gear",
   priority = 100
)
public class RangedGearTask extends GearTask {
   private static int[] ints;

   private static void initConstants() {
      ints = new int[3];
      ints[0] = (8 ^ 0x5b) & ~(0x56 ^ 5);
      ints[1] = 0xa0 ^ 0xaa;
      ints[2] = " ".length();
   }

   @Override
   public boolean run() {
      if (this.context.isLocalPlayerInArea() && !this.context.isPaused()) {
         if (this.context.isRestPhase()) {
            return ints[0] != 0;
         }
         if (this.config.useBlowpipe() && Combat.isSpecEnabled()
            && this.context.getRespawnCooldown() > ints[1]) {
            return ints[0] != 0;
         }
         int[] rangedGear = this.getRangedGear();
         // Without the full ranged set, as judged by hasItems, nothing is clicked.
         if (!this.hasItems(rangedGear)) {
            return ints[0] != 0;
         }
         this.interactWithItems(rangedGear);
         return ints[2] != 0;
      }
      return ints[0] != 0;
   }

   @Inject
   public RangedGearTask(SquireTelderenConfig squireTelderenConfig, NpcTracker npcTracker) {
      super(squireTelderenConfig, npcTracker);
   }

   static {
      // Fills ints before any run call reads it.
      initConstants();
   }
}
