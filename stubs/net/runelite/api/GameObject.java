// Stand-in for the game client: a scene object that takes up one tile.
package net.runelite.api;

import java.util.List;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject
{
	public GameObject(int id, String name, WorldPoint worldLocation, List<String> actions)
	{
		super(id, name, worldLocation, actions);
	}

	public WorldArea getWorldArea()
	{
		// This stub always gives one tile, while the game client uses the object's size.
		return new WorldArea(getWorldLocation(), 1, 1);
	}
}
