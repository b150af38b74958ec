// Stand-in for the game client: a tile of the world.
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldPoint implements Locatable
{
	int x;
	int y;
	int plane;

	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		return new WorldPoint(client.getBaseX() + (local.getX() >> 7), client.getBaseY() + (local.getY() >> 7), client.getPlane());
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	@Override
	public int distanceTo(Locatable other)
	{
		// The plane is ignored here, unlike RuneLite, which gives Integer.MAX_VALUE for points on
		// different planes.
		WorldPoint point = other.getWorldLocation();
		return Math.max(Math.abs(x - point.x), Math.abs(y - point.y));
	}

	public int getRegionID()
	{
		return (x >> 6) << 8 | y >> 6;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return this;
	}
}
