package telderen.tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class PatrolRoute
{
	public static final int REGION_ID = 11603;

	private static final RegionPoint homePoint;
	private static final HashMap<RegionPoint, Boolean> pointFlags;
	private static final List<RegionPoint> points;
	private static final RegionPoint endPoint;


	static
	{
		homePoint = new RegionPoint(47, 18, 2, getRegionId());
		endPoint = new RegionPoint(38, 12, 2, getRegionId());
		pointFlags = new HashMap<>();
		points = new ArrayList<>();

		addPoint(38, 12, false);
		addPoint(38, 6, true);
		addPoint(46, 16, false);
		addPoint(51, 16, false);
		addPoint(55, 15, false);
		addPoint(52, 9, false);
		addPoint(46, 9, false);
		addPoint(42, 9, false);
	}

	public static int getRegionId()
	{
		return REGION_ID;
	}

	public WorldPoint getEndTile()
	{
		return toWorldTile(endPoint);
	}

	public WorldPoint getCannonSpot()
	{
		return toWorldTile(homePoint);
	}

	public static boolean isOnEndTile()
	{
		return Players.getLocal().getWorldLocation().equals(toWorldTile(endPoint));
	}

	public WorldPoint getNearestTile()
	{
		WorldPoint localLocation = Players.getLocal().getWorldLocation();
		WorldPoint nearestPoint = null;
		double nearestDist = Double.MAX_VALUE;

		for (RegionPoint point : points)
		{
			WorldPoint worldPoint = toWorldTile(point);
			if (worldPoint == null)
			{
				continue;
			}
			double dist = worldPoint.distanceTo2DHypotenuse(localLocation);

			if (dist < nearestDist)
			{
				nearestDist = dist;
				nearestPoint = worldPoint;
			}
		}

		return nearestPoint;
	}

	public WorldPoint getStandingSpot()
	{
		return toWorldTile(points.get(0));
	}

	public RegionPoint getCurrentPoint()
	{
		WorldPoint localLocation = Players.getLocal().getWorldLocation();
		for (RegionPoint point : points)
		{
			if (localLocation.equals(toWorldTile(point)))
			{
				return point;
			}
		}

		return localLocation.equals(toWorldTile(endPoint)) ? endPoint : null;
	}

	public boolean isPointFlagged()
	{
		RegionPoint point = getCurrentPoint();

		if (point == null || point == endPoint)
		{
			return false;
		}

		return pointFlags.get(point);
	}

	public RegionPoint getNextRoutePoint()
	{
		if (isOnEndTile())
		{
			return points.get(1);
		}

		RegionPoint currentPoint = getCurrentPoint();
		int index = points.indexOf(currentPoint);

		if (index == -1)
		{
			return null;
		}

		return points.get((index + 1) % points.size());
	}

	public RegionPoint getNextPoint(RegionPoint currentPoint)
	{
		int index = points.indexOf(currentPoint);

		if (index == -1)
		{
			return null;
		}

		return points.get((index + 1) % points.size());
	}

	private static void addPoint(int x, int y, boolean attackable)
	{
		RegionPoint point = new RegionPoint(x, y, 2, getRegionId());
		points.add(point);
		pointFlags.put(point, attackable);
	}

	public static WorldPoint toWorldTile(RegionPoint point)
	{
		Client client = Static.getClient();
		return WorldPoint.toLocalInstance(client, point.toWorld()).stream()
				.filter(wp -> wp.getPlane() == client.getPlane())
				.min(Comparator.comparingInt(wp -> wp.distanceTo(Players.getLocal())))
				.orElse(null);
	}
}
