package telderen.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Attacking zamorak", priority = 10)
public class AttackZamorakTask extends Task
{
    private static final String[] strings = {
            blowfishDecrypt("", "")
    };

    private final PatrolRoute targetProvider;
    private final NpcTracker context;

    @Inject
    public AttackZamorakTask(NpcTracker context, PatrolRoute targetProvider)
    {
        this.context = context;
        this.targetProvider = targetProvider;
    }

    public boolean run()
    {
        if (context.isLocalPlayerInArea() && context.isObjectNearby())
        {
            if (!context.hasTracked()) return false;
            if (!Movement.isRunEnabled()) Movement.toggleRun();
            if (targetProvider.getCurrentPoint() == null) return false;
            if (Players.getLocal().getInteracting() != null) return false;

            context.getTracked().getNpc().interact(strings[0]);
            sleep(3);
            return true;
        }
        return false;
    }

    // Decrypts Base64 input with Blowfish, keyed by the digest of the key
    private static String blowfishDecrypt(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
