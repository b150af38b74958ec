// Stand-in for the game client: a graphics object from the scene, such as falling snow.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@RequiredArgsConstructor
public class GraphicsObject
{
	@Getter
	private final int id;
	private final WorldPoint worldLocation;

	public LocalPoint getLocation()
	{
		Client client = Static.getClient();
		return new LocalPoint((worldLocation.getX() - client.getBaseX()) << 7, (worldLocation.getY() - client.getBaseY()) << 7);
	}
}
