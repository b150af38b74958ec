// Stand-in for the game client: the local player, as the scene sets it.
package net.runelite.api;

import lombok.Data;

import net.runelite.api.coords.WorldPoint;

@Data
public class Player implements Locatable
{
	private WorldPoint worldLocation = new WorldPoint(0, 0, 0);
	private int animation = -1;
	private boolean moving;

	public boolean isAnimating()
	{
		return animation != -1;
	}
}
