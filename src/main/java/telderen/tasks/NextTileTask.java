package telderen.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Moving to next tile", priority = 9, register = true)
public class NextTileTask extends Task {
    private final PatrolRoute pathHelper;
    private final NpcTracker state;

    private boolean walkPending;

    private boolean waitingForNpc;
    private boolean interacted;
    private int lastMoveTick = -1;

    @Inject
    public NextTileTask(NpcTracker state, PatrolRoute pathHelper){
        this.waitingForNpc = true;
        this.state = state;
        this.pathHelper = pathHelper;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event){
        if(event.getMessage().contains(strings[1])){
            lastMoveTick = Static.getClient().getTickCount() + 3;
        }
        if(event.getMessage().contains(strings[2])){
            waitingForNpc = false;
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned spawn){
        if(!spawn.getNpc().getName().equals(strings[0]))
            return;
        waitingForNpc = false;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event){
        if(event.getActor() != Players.getLocal())
            return;
        if(event.getActor().getAnimation() == 426)
        {
            lastMoveTick = Static.getClient().getTickCount();
        }
    }

    @Override
    public boolean run(){
        if(!state.isLocalPlayerInArea()){
            this.walkPending = true;
            this.waitingForNpc = true;
            return false;
        }
        if(!state.isObjectNearby()){
            return false;
        }
        if(!state.hasTracked()){
            return false;
        }

        final WorldPoint endTile = pathHelper.getEndTile();
        if(walkPending && !endTile.equals(Players.getLocal().getWorldLocation())){
            waitingForNpc = true;
            Movement.walkTo(endTile);
            return true;
        }

        final RegionPoint nextRoutePoint = pathHelper.getNextRoutePoint();
        if(nextRoutePoint == null){
            return false;
        }
        if(Players.getLocal().getInteracting() == null){
            return false;
        }
        final WorldPoint nextRoutePointWorld = PatrolRoute.toWorldTile(nextRoutePoint);
        if(nextRoutePointWorld == null){
            return false;
        }
        final int tickCount = Static.getClient().getTickCount();
        final NPC npc = state.getTracked().getNpc();
        if(tickCount - lastMoveTick > 1 && lastMoveTick != -1 && npc.distanceTo(Players.getLocal()) > 3)
            return false;
        if(PatrolRoute.isOnEndTile() && !waitingForNpc){
            waitingForNpc = true;
            sleep(1);
            return true;
        }
        if(waitingForNpc && walkPending){
            walkPending = false;
        }
        sleep(1);

        if(pathHelper.isPointFlagged()){
            TileObjects.getNearest(new int[] {7, 43029}).interact(0);
            interacted = true;
            return true;
        }
        Movement.walkTo(nextRoutePointWorld);
        interacted = false;
        return true;
    }

    public boolean isActive(){
        return interacted;
    }

    private static String decryptDes(String strToDecrypt, String secret)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    private static String decodeXor(String value, String valueKey) {
        value =  new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyArray = valueKey.toCharArray();
        char[] xorArray = value.toCharArray();
        int keyArrayPos = 0;
        for (char c : xorArray) {
            sb.append((char) (c ^ keyArray[keyArrayPos % keyArray.length]));
            keyArrayPos++;
        }
        return String.valueOf(sb);
    }

    private static int[] constants;
    private static String[] strings;
    private static void initConstants(){
        constants = new int[8];
        constants[0] = -1;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 3;
        constants[4] = 7;
        constants[5] = 426;
        constants[6] = 2;
        constants[7] = 8;
    }

    private static void initStrings(){
        strings = new String[constants[3]];
        strings[constants[2]] = decryptDes("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[6]] = decodeXor("", "");
    }

    static {
        initConstants();
        initStrings();
    }

}
