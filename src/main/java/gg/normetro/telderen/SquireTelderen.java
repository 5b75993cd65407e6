package gg.normetro.telderen;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.telderen.overlay.TelderenInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Equipment;

import telderen.tasks.KillMinionsTask;
import telderen.tasks.PlaceCannonTask;
import telderen.tasks.DrinkRangePotionTask;
import telderen.tasks.MoveToStartTask;
import telderen.tasks.KillcountTask;
import telderen.tasks.PrayerPredictor;
import telderen.tasks.NpcTracker;
import telderen.tasks.TeleportOutTask;
import telderen.tasks.AttackZamorakTask;
import telderen.tasks.DrinkPoisonCureTask;
import telderen.tasks.DrinkStaminaDoseTask;
import telderen.tasks.EatFoodTask;
import telderen.tasks.FlickPrayersTask;
import telderen.tasks.StuckRecoveryTask;
import telderen.tasks.NextTileTask;
import telderen.tasks.LootingTask;
import telderen.tasks.BloodBarrageRestTask;
import telderen.tasks.MageGearTask;
import telderen.tasks.RangedGearTask;
import telderen.tasks.KillLastMinionRanged;

@PluginDescriptor(
        name = "Squire Telderen",
        enabledByDefault = false
)
public class SquireTelderen extends SquirePlugin {

    @Inject
    private ConfigManager configManager;

    @Inject
    private NpcTracker gameListener;

    @Inject
    private PrayerPredictor tickListener;

    @Inject
    private EventBus eventBus;

    @Inject
    private TelderenInfoBox infoBox;

    @Inject
    private OverlayManager overlayManager;

    protected void onStop() {
        eventBus.unregister(gameListener);
        eventBus.unregister(tickListener);
        overlayManager.remove(infoBox);
    }

    protected void onStart() {
        eventBus.register(gameListener);
        eventBus.register(tickListener);
        overlayManager.add(infoBox);
    }

    protected Class<?>[] tasks() {
        Class<?>[] tasks = new Class<?>[intConstants[0]];
        tasks[intConstants[1]] = PlaceCannonTask.class;
        tasks[intConstants[2]] = AttackZamorakTask.class;
        tasks[intConstants[3]] = NextTileTask.class;
        tasks[intConstants[4]] = FlickPrayersTask.class;
        tasks[intConstants[5]] = DrinkStaminaDoseTask.class;
        tasks[intConstants[6]] = LootingTask.class;
        tasks[intConstants[7]] = MoveToStartTask.class;
        tasks[intConstants[8]] = DrinkRangePotionTask.class;
        tasks[intConstants[9]] = TeleportOutTask.class;
        tasks[intConstants[10]] = EatFoodTask.class;
        tasks[intConstants[11]] = KillMinionsTask.class;
        tasks[intConstants[12]] = KillcountTask.class;
        tasks[intConstants[13]] = DrinkPoisonCureTask.class;
        tasks[intConstants[14]] = MageGearTask.class;
        tasks[intConstants[15]] = BloodBarrageRestTask.class;
        tasks[intConstants[16]] = RangedGearTask.class;
        tasks[intConstants[17]] = KillLastMinionRanged.class;
        tasks[intConstants[18]] = StuckRecoveryTask.class;
        return tasks;
    }

    @Provides
    SquireTelderenConfig provideConfig(ConfigManager c) {
        return c.getConfig(gg.normetro.telderen.SquireTelderenConfig.class);
    }

    // Stores the ids of the currently equipped items under the clicked button's key
    @Subscribe
    public void onConfigButtonClicked(final ConfigButtonClicked ev) {
        if (!ev.getGroup().equals(stringTable[intConstants[1]])) {
            return;
        }
        final String key = ev.getKey().replace(stringTable[intConstants[2]], stringTable[intConstants[3]]);
        final String gear = Equipment.getAll().stream().map(i -> i.getId() + "").collect(Collectors.joining(","));
        configManager.setConfiguration(ev.getGroup(), key, gear);
    }

    private static String[] stringTable;

    private static String xorDecode(String msg, String keyStr) {
        final byte[] inputData = Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8));
        msg = new String(inputData, StandardCharsets.UTF_8);

        final StringBuilder decrypted = new StringBuilder();
        final char[] key = keyStr.toCharArray();
        int j = intConstants[1];
        final char[] array = msg.toCharArray();
        final int len = array.length;
        int i = intConstants[1];
        while (isLessThan(i, len)) {
            final char encryptedChar = array[i];
            decrypted.append((char) (encryptedChar ^ key[j % key.length]));
            ++j;
            ++i;
            if (-"   ".length() >= 0) {
                return null;
            }
        }
        return String.valueOf(decrypted);
    }

    private static String decryptDes(String msg, String keyStr) {
        try {
            final SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], desKey);

            byte[] inputData;
            inputData = Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedData = cipher.doFinal(inputData);
            return new String(decryptedData, StandardCharsets.UTF_8);

        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static int[] intConstants;

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static void initIntConstants() {
        intConstants = new int[19];
        intConstants[0] = 0x6c ^ 0x7e;
        intConstants[1] = (0xd2 ^ 0x8c ^ (0x58 ^ 0x30)) & (0x27 ^ 0x22 ^ (0x95 ^ 0xa6) ^ -" ".length());
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0xb0 ^ 0xb4;
        intConstants[6] = 49 + 17 - -89 + 0 ^ 116 + 120 - 136 + 58;
        intConstants[7] = 0x68 ^ 0x6e;
        intConstants[8] = 9 ^ 0xe;
        intConstants[9] = 0xfe ^ 0xb6 ^ (0xeb ^ 0xab);
        intConstants[10] = 0x88 ^ 0x81;
        intConstants[11] = 0xd6 ^ 0x81 ^ (0x33 ^ 0x6e);
        intConstants[12] = 0x66 ^ 0x6d;
        intConstants[13] = 0xa7 ^ 0xab;
        intConstants[14] = 52 + 152 - 93 + 60 ^ 94 + 41 - 97 + 128;
        intConstants[15] = 62 + 0 - 15 + 88 ^ 112 + 85 - 139 + 79;
        intConstants[16] = 0x85 ^ 0x8a;
        intConstants[17] = 0x4c ^ 0xb ^ (0x79 ^ 0x2e);
        intConstants[18] = 0x60 ^ 0x68 ^ (0x27 ^ 0x3e);
    }

    private static void initStringTable() {
        stringTable = new String[intConstants[4]];
        stringTable[intConstants[1]] = xorDecode("", "");
        stringTable[intConstants[2]] = decryptDes("", "");
        stringTable[intConstants[3]] = decryptDes("", "");
    }

    static {
        initIntConstants();
        initStringTable();
    }
}
