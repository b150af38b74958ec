// Stand-in for the game client: the tiles an object takes up.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldArea
{
	WorldPoint origin;
	int width;
	int height;

	/**
	 * @return true on a tile beside the area, not diagonal
	 */
	public boolean isInMeleeDistance(WorldPoint point)
	{
		int dx = Math.max(origin.getX() - point.getX(), point.getX() - (origin.getX() + width - 1));
		int dy = Math.max(origin.getY() - point.getY(), point.getY() - (origin.getY() + height - 1));
		return Math.max(dx, 0) + Math.max(dy, 0) == 1;
	}
}
