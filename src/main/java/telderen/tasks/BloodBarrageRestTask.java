/*
 * Once Balfrug Kreeyath is gone during the rest phase, casts a blood spell on Zakln Gritch and
 * then on Tstanon Karlak. Area, pause and phase state come from the injected NpcTracker. run first
 * checks that the player is in the area, unpaused and in the rest phase, and does nothing if any
 * check fails. The static initializer fills the ints table before any instance exists, and run and
 * castBloodSpell read every index and array size from it. castBloodSpell reads the config on each
 * call to choose between Barrage and Burst.
 */
package telderen.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.telderen.SquireTelderenConfig;

import java.util.Comparator;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
   name = "Blood barragin rest"
)
public class BloodBarrageRestTask extends Task {
   private final NpcTracker playerState;
   private final Client client;
   private final SquireTelderenConfig config;
   private static int[] ints;

   public boolean run() {
      if (this.playerState.isLocalPlayerInArea() && !this.playerState.isPaused()) {
         if (!this.playerState.isRestPhase()) {
            return ints[0] != 0;
         }
         // Each lookup builds a one-element id array because getNearest takes ids. A living
         // Balfrug makes the whole task wait.
         int[] balfrugIds = new int[ints[1]];
         balfrugIds[ints[0]] = Minion.BALFRUG_KREEYATH.getId();
         NPC balfrug = NPCs.getNearest(balfrugIds);
         if (balfrug != null && !balfrug.isDead()) {
            return ints[0] != 0;
         }
         int[] tstanonIds = new int[ints[1]];
         tstanonIds[ints[0]] = Minion.TSTANON_KARLAK.getId();
         NPC tstanon = NPCs.getNearest(tstanonIds);
         int[] zaklnIds = new int[ints[1]];
         zaklnIds[ints[0]] = Minion.ZAKLN_GRITCH.getId();
         NPC zakln = NPCs.getNearest(zaklnIds);
         if (zakln != null && !zakln.isDead()) {
            // Zakln is the first target, but when Tstanon's area does not cover Zakln's tile the
            // player moves instead of casting.
            if (tstanon != null) {
               WorldArea area = zakln.getWorldArea();
               if (!tstanon.getWorldArea().contains(zakln.getWorldLocation())) {
                  // walk to the diagonal neighbour tile farthest from Tstanon
                  Movement.walkTo(area.toWorldPointList().stream().flatMap(point -> {
                     WorldPoint[] points = new WorldPoint[ints[2]];
                     // With ints[1] as 1 and ints[3] as -1, a tile (10, 20) gives the candidates
                     // (11, 21), (9, 19), (11, 19) and (9, 21).
                     points[ints[0]] = point.dx(ints[1]).dy(ints[1]);
                     points[ints[1]] = point.dx(ints[3]).dy(ints[3]);
                     points[ints[4]] = point.dx(ints[1]).dy(ints[3]);
                     points[ints[5]] = point.dx(ints[3]).dy(ints[1]);
                     return Stream.of(points);
                  }).max(Comparator.comparingDouble(point -> point.distanceTo2DHypotenuse(tstanon.getWorldLocation())))
                     .orElse(area.getCenter()));
                  this.sleep(ints[2]);
                  // Walking returns true straight away, so the cast is left to a later run once
                  // the player has repositioned.
                  return ints[1] != 0;
               }
            }

            return this.castBloodSpell(zakln);
         }
         // Tstanon is targeted only after Zakln is missing or dead.
         if (tstanon != null && !tstanon.isDead()) {
            return this.castBloodSpell(tstanon);
         }
         return ints[0] != 0;
      }
      return ints[0] != 0;
   }

   private static void initConstants() {
      ints = new int[6];
      ints[0] = (" ".length() ^ (0x55 ^ 0x63)) & (0x23 ^ 0x6a ^ (0xcb ^ 0xb5) ^ -" ".length());
      ints[1] = " ".length();
      ints[2] = 0x66 ^ 0x62;
      ints[3] = -" ".length();
      ints[4] = "  ".length();
      ints[5] = "   ".length();
   }

   /**
    * When canCast rejects the chosen spell, nothing is cast, and run passes that result straight
    * back.
    */
   private boolean castBloodSpell(NPC npc) {
      SpellBook.Ancient spell;
      if (this.config.useBloodBarrage()) {
         spell = SpellBook.Ancient.BLOOD_BARRAGE;
      } else {
         spell = SpellBook.Ancient.BLOOD_BURST;
      }

      if (!spell.canCast()) {
         return ints[0] != 0;
      } else {
         Magic.cast(spell, npc);
         this.sleep(ints[2]);
         return ints[1] != 0;
      }
   }

   @Inject
   public BloodBarrageRestTask(NpcTracker npcTracker, SquireTelderenConfig squireTelderenConfig, Client client) {
      this.playerState = npcTracker;
      this.config = squireTelderenConfig;
      this.client = client;
   }

   static {
      // Must run before run or castBloodSpell reads ints.
      initConstants();
   }
}
