package gg.normetro.telderen.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.telderen.SquireTelderen;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.client.Static;

import telderen.tasks.PlaceCannonTask;
import telderen.tasks.PrayerPredictor;
import telderen.tasks.NpcTracker;

public class TelderenInfoBox extends OverlayPanel {

    private final SquireTelderen plugin;

    private final NpcTracker stats;

    private final PlaceCannonTask cannonTask;

    private final PrayerPredictor subscriber;

    private final TaskManager taskManager;

    @Inject
    public TelderenInfoBox(SquireTelderen plugin, NpcTracker npcTracker, PrayerPredictor prayerPredictor, PlaceCannonTask placeCannonTask) {
        this.plugin = plugin;
        this.stats = npcTracker;
        this.subscriber = prayerPredictor;
        taskManager = plugin.getManager();
        cannonTask = placeCannonTask;

        setPosition(OverlayPosition.TOP_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    private static int[] intConstants;

    @Override
    public Dimension render(Graphics2D graphics) {

        if (plugin.isPaintDisabled()) {
            return null;
        }

        panelComponent.setBorder(new Rectangle(intConstants[0], intConstants[0], intConstants[0], intConstants[0]));

        final String title = stringTable[intConstants[1]];
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(title)
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[intConstants[2]])
                .right(String.valueOf(stats.hasTracked()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[intConstants[3]])
                .right(String.valueOf(stats.isLocalPlayerInArea()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[intConstants[4]])
                .right(String.valueOf(stats.getDespawnCount()))
                .build());

        final int remaining = Math.max(intConstants[1], cannonTask.getLastActionTick() - Static.getClient().getTickCount());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[intConstants[5]])
                .right(String.valueOf(remaining))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[intConstants[6]])
                .right(taskManager.getCurrentTask())
                .build());

        return super.render(graphics);
    }

    private static String decryptString(String msg, String keyStr) {
        try {
            final SecretKeySpec desKey = new SecretKeySpec(MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], desKey);

            byte[] inputData = Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8));

            final byte[] decryptedData = cipher.doFinal(inputData);
            return new String(decryptedData, StandardCharsets.UTF_8);

        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static String[] stringTable;

    private static void initStringTable() {
        stringTable = new String[intConstants[7]];
        stringTable[intConstants[1]] = xorDecode("", "");
        stringTable[intConstants[2]] = decryptDes("", "");
        stringTable[intConstants[3]] = decryptString("", "");
        stringTable[intConstants[4]] = decryptString("", "");
        stringTable[intConstants[5]] = xorDecode("", "");
        stringTable[intConstants[6]] = decryptDes("", "");
    }

    private static String decryptDes(String msg, String keyStr) {
        try {
            final SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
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

    private static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = 20 + 76 - -58 + 13 ^ 104 + 46 - 66 + 89;
        intConstants[1] = (0x4d ^ 0x43) & ~(0x93 ^ 0x9d);
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0x1c ^ 0x18;
        intConstants[6] = 0x95 ^ 0x90;
        intConstants[7] = 0x25 ^ 0x23;
        intConstants[8] = 26 + 150 - 175 + 204 ^ 120 + 24 - -1 + 52;
    }

    static {
        initIntConstants();
        initStringTable();
    }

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
            if (-"   ".length() > 0) {
                return null;
            }
        }
        return String.valueOf(decrypted);
    }
}
