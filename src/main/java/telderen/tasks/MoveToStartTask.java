package telderen.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to starting tile")
public class MoveToStartTask extends Task
{
	private final PatrolRoute route;
	private final NpcTracker state;

	@Inject
	public MoveToStartTask(NpcTracker state, PatrolRoute route) {
		this.state = state;
		this.route = route;
	}

	@Override
	public boolean run() {
		if (!state.isLocalPlayerInArea()) {
			return false;
		}

		NpcWrapper wrapper = state.getTracked();

		if (wrapper != null && wrapper.isIdle()) {
			return false;
		}

		if (state.hasTracked()) {
			return false;
		}

		if (state.hasNearbyNpc() && state.getRespawnCooldown() > 10) {
			return false;
		}

		Player local = Players.getLocal();

		if (local.isMoving()) {
			return false;
		}

		WorldPoint point = route.getEndTile();

		if (local.getWorldLocation().equals(point)) {
			return false;
		}

		Movement.walkTo(point);
		return true;
	}
}
