// Stand-in for the scripting API: a tile given within its 64 by 64 map region.
package net.unethicalite.api.coords;

import java.util.Objects;
import net.runelite.api.coords.WorldPoint;

/**
 * Packs region x into the high bits and region y into the low eight; world 3200, 3200 gives region
 * 12850.
 */
public class RegionPoint
{
	private final int x;
	private final int y;
	private final int plane;
	private final int regionId;

	public RegionPoint(int x, int y, int plane, int regionId)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
		this.regionId = regionId;
	}

	public static RegionPoint fromWorld(WorldPoint point)
	{
		return new RegionPoint(point.getX() & 63, point.getY() & 63, point.getPlane(),
			(point.getX() >> 6) << 8 | point.getY() >> 6);
	}

	public WorldPoint toWorld()
	{
		return new WorldPoint((regionId >> 8 << 6) + x, ((regionId & 255) << 6) + y, plane);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof RegionPoint))
		{
			return false;
		}
		RegionPoint other = (RegionPoint) o;
		return other.x == x && other.y == y && other.plane == plane && other.regionId == regionId;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, plane, regionId);
	}
}
