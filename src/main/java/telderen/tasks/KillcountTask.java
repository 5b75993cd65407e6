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

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.client.Static;

@TaskDesc(name = "Getting Killcount", priority = 5)
public class KillcountTask extends Task
{
	private static final String INTERACT_ACTION = decrypt("Pf01yvJ5AYs=", "jFLPq");
	private static final String NPC_NAME = decrypt("oXjRCDbuAqc=", "mFeFF");

	private static final WorldPoint KILL_TILE = new WorldPoint(2909, 5353, 2);

	private final NpcTracker state;
	private final Client client;

	@Inject
	public KillcountTask(NpcTracker state) {
		this.state = state;
		client = Static.getClient();
	}

	@Override
	public boolean run() {
		if (state.isLocalPlayerInArea()) {
			return false;
		}

		if (state.getKillcount() >= getKillTier()) {
			return false;
		}

		if (Players.getLocal().getInteracting() != null) {
			return false;
		}

		NPC nearest = NPCs.getNearest(npc -> !npc.isDead()
				&& npc.getName().equals(NPC_NAME)
				&& npc.distanceTo(KILL_TILE) <= 24);

		if (nearest != null) {
			nearest.interact(INTERACT_ACTION);
			sleep(2);
		} else {
			if (Players.getLocal().distanceTo(KILL_TILE) > 10) {
				return false;
			}

			Worlds.hopTo(Worlds.getRandom(world ->
					world.isMembers()
					&& world.isNormal()
			));
			sleep(4);
		}

		return true;
	}

	private int getKillTier() {
		if (client.getVarbitValue(12868) == 2) {
			return 15;
		} else if (client.getVarbitValue(12867) == 2) {
			return 25;
		} else if (client.getVarbitValue(12866) == 2) {
			return 30;
		} else if (client.getVarbitValue(12865) == 2) {
			return 35;
		} else {
			return 40;
		}
	}

	// Decodes a Base64 DES-encrypted string with a key derived from the MD5 of the given key.
	private static String decrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
