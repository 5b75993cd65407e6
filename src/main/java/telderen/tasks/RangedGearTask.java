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

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static void initConstants() {
      ints = new int[3];
      ints[0] = (8 ^ 0x5b) & ~(0x56 ^ 5);
      ints[1] = 0xa0 ^ 0xaa;
      ints[2] = " ".length();
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   @Override
   public boolean run() {
      if (isNonZero(this.context.isLocalPlayerInArea() ? 1 : 0) && !isNonZero(this.context.isPaused() ? 1 : 0)) {
         if (isNonZero(this.context.isRestPhase() ? 1 : 0)) {
            return ints[0] != 0;
         }
         if (isNonZero(this.config.useBlowpipe() ? 1 : 0) && isNonZero(Combat.isSpecEnabled() ? 1 : 0)
            && isGreater(this.context.getRespawnCooldown(), ints[1])) {
            return ints[0] != 0;
         }
         int[] rangedGear = this.getRangedGear();
         if (isZero(this.hasItems(rangedGear) ? 1 : 0)) {
            return ints[0] != 0;
         }
         this.interactWithItems(rangedGear);
         "".length();
         return ints[2] != 0;
      }
      return ints[0] != 0;
   }

   @Inject
   public RangedGearTask(SquireTelderenConfig squireTelderenConfig, NpcTracker npcTracker) {
      super(squireTelderenConfig, npcTracker);
   }

   private static boolean isGreater(int first, int second) {
      return first > second;
   }

   static {
      initConstants();
   }
}
