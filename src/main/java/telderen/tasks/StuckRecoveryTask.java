package telderen.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Recovering from getting stuck on a tile")
public class StuckRecoveryTask extends Task {
    private final PatrolRoute pathHelper;
    private final NpcTracker state;

    @Inject
    public StuckRecoveryTask(NpcTracker state, PatrolRoute pathHelper){
        this.state = state;
        this.pathHelper = pathHelper;
    }

    @Override
    public boolean run(){
        if(!state.isLocalPlayerInArea()){
            return false;
        }
        if(!state.isObjectNearby()){
            return false;
        }
        if(!state.hasTracked()){
            return false;
        }
        if(pathHelper.getCurrentPoint() == null && !Players.getLocal().isMoving()){
            final WorldPoint nearestTile = pathHelper.getNearestTile();
            if(nearestTile == null){
                return false;
            }
            Movement.walkTo(nearestTile);
            return true;
        }
        return false;
    }
}
