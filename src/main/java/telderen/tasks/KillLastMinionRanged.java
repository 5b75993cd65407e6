/*
 * Attacks the nearest living minion with the decoded menu action, but only when the NpcTracker
 * reports the local player in the area, nothing tracked, no need for magic and a respawn cooldown
 * above 10, and the player is not already interacting. run returns true only when an attack is
 * issued.
 */
package telderen.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.telderen.SquireTelderenConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Killing last minion with ranged")
public class KillLastMinionRanged extends Task
{
    /**
     * Decoded once at class load, so each run call reuses the same action text.
     */
    private static final String MENU_ACTION = decode("LyACCBsF", "nTvix");

    private final Client client;
    private final NpcTracker state;
    private final SquireTelderenConfig config;


    @Inject
    public KillLastMinionRanged(NpcTracker state,
            SquireTelderenConfig config,
            Client client)
    {
        this.state = state;
        this.config = config;
        this.client = client;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decode(String encoded, String key)
    {
        String decoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray())
        {
            // The modulo wraps the key index so a shorter key repeats over the text; an empty key
            // would make this throw ArithmeticException.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return result.toString();
    }

    @Override
    public boolean run()
    {
        // Either check failing ends the call with false before any attack.
        if (!state.isLocalPlayerInArea() || state.hasTracked())
            return false;
        // Skip while magic is wanted for the minions or the respawn cooldown is 10 or less.
        if(state.isMageRequired() || state.getRespawnCooldown() <= 10)

        return false;

        // Already attacking something
        if (Players.getLocal().getInteracting() != null)
            return false;

        // Otherwise attack the nearest living minion
        NPC target = NPCs.getNearest(npc -> !npc.isDead() && Minion.of(npc) != null);

        // With no living minion nearby nothing is attacked this call.
        if (target == null)
            return false;

        target.interact(MENU_ACTION);

        // True reports that an attack was issued this call.
        return true;
    }

}
