// Stand-in for the game client: the scene has no walls, so all of the loaded scene can be reached.
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

public class Reachable
{
	private static final int SCENE_RADIUS = 52;

	public static boolean isInteractable(TileObject object)
	{
		return Players.getLocal().distanceTo(object) < SCENE_RADIUS;
	}
}
