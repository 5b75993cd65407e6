package telderen.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.telderen.SquireTelderen;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Vars;

@Singleton
public class NpcTracker {

	private static final Logger log = Logger.getLogger(NpcTracker.class.getName());

	private final Client client;

	@Inject
	private SquireTelderen plugin;

	private NpcWrapper tracked;
	private int despawnCount, lastDespawnTick = -1;

	public boolean hasTracked() {
		return tracked != null && tracked.isActive();
	}

	public int getKillcount() {
		return Vars.getBit(3976);
	}

	public NpcWrapper getTracked() {
		return tracked;
	}

	public boolean isInMapRegion() {
		for (int mapRegion : client.getMapRegions()) {
			if (mapRegion == PatrolRoute.getRegionId()) {
				return true;
			}
		}
		return false;
	}

	public boolean isObjectNearby() {
		return TileObjects.getNearest(7, 43029) != null;
	}

	public boolean accepts(String name) {
		return false;
	}

	public int getDespawnCount() {
		return despawnCount;
	}

	public boolean isMageRequired() {
		if (getRespawnCooldown() <= 10) {
			return false;
		}

		List<NPC> livingMinions = NPCs.getAll(npc -> {
			return npc.isDead() == false && Minion.of(npc) != null;
		});
		return livingMinions.size() == 2 || (Combat.getMissingHealth() > 0
			&& livingMinions.size() == 1);
	}

	public int getRespawnCooldown() {
		if (lastDespawnTick == -1) {
			return -1;
		}
		return lastDespawnTick + respawnTicks - client.getTickCount();
	}

	// The boss fight or a living Balfrug holds looting, gear swaps, blood spells and the cannon's pick-up off
	public boolean isPaused() {
		return hasTracked() || NPCs.getNearest(npc -> {
			return npc.isDead() == false && Minion.of(npc) == Minion.BALFRUG_KREEYATH;
		}) != null;
	}

	// The boss is gone and more than 10 ticks are left before it respawns
	public boolean isRestPhase() {
		return hasTracked() == false && getRespawnCooldown() > 10;
	}

	// Blood spells on the minions still standing heal in the rest phase
	public boolean isSavingFood() {
		return isRestPhase() && hasNearbyNpc();
	}

	// Alive: nothing is eaten or drunk at 0 hitpoints
	public boolean isReady() {
		return Combat.getCurrentHealth() > 0;
	}

	public boolean stop(String reason) {
		log.warning("Stopping: " + reason);
		plugin.forceStop();
		return true;
	}

	public boolean hasNearbyTargetNpc() {
		return NPCs.getNearest(npc -> {
			return Minion.of(npc) != null;
		}) != null;
	}

	public boolean hasNearbyNpc() {
		return NPCs.getNearest(npc -> {
			return npc.isDead() == false && Minion.of(npc) != null;
		}) != null;
	}

	@Subscribe
	public void onGameTick(GameTick event) {
		if (tracked != null) {
			return;
		}

		NPC npc = NPCs.getNearest(new String[]{npcNames[2]});
		if (npc == null) {
			return;
		}

		tracked = new NpcWrapper(npc);
	}

	@Subscribe
	public void onNpcSpawned(NpcSpawned event) {
		if ((event.getNpc().getName().equals(npcNames[0])) == false) {
			return;
		}

		tracked = new NpcWrapper(event.getNpc());
	}

	@Subscribe
	public void onNpcDespawned(NpcDespawned event) {
		if ((event.getNpc().getName().equals(npcNames[1])) == false) {
			return;
		}

		if (isLocalPlayerInArea()) {
			despawnCount++;
		}
		lastDespawnTick = client.getTickCount();
		tracked = null;
	}

	public boolean isLocalPlayerInArea() {
		WorldPoint worldPoint = Players.getLocal().getWorldLocation();
		return isInArea(worldPoint);
	}

	public boolean isInArea(WorldPoint worldPoint) {
		RegionPoint regionPoint = RegionPoint.fromWorld(worldPoint);
		if (isInMapRegion() == false) {
			return false;
		}

		return regionPoint.getX() >= area.getMinX() &&
			regionPoint.getX() <= area.getMaxX() &&
			regionPoint.getY() >= area.getMinY() &&
			regionPoint.getY() <= area.getMaxY();
	}

	private static String[] npcNames;

	private static final int respawnTicks = 150;
	private static final RectangularArea area;

	static {
		initStrings();
		area = new RectangularArea(35, 4, 60, 20);
	}

	private static void initStrings() {
		npcNames = new String[3];
		npcNames[0] = decodeDes("", "");
		npcNames[1] = decodeXor("", "");
		npcNames[2] = decodeWithDigestKey("", "");
	}

	// Decrypts Base64 text with a DES key taken from the first 8 bytes of a digest of the key string.
	private static String decodeDes(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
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

	// Base64-decodes the text and XORs each character with the key, repeating the key as needed.
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray()) {
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}

	// Decrypts Base64 text with a key made from the full digest of the key string.
	private static String decodeWithDigestKey(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Inject
	public NpcTracker(Client client) {
		this.client = client;
	}
}
