// Stand-in for the game client: an object from the scene, with its actions.
package net.runelite.api;

import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

@Getter
public class TileObject extends Interactable implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;

	public TileObject(int id, String name, WorldPoint worldLocation, List<String> actions)
	{
		super(actions);
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
	}

	@Override
	public String toString()
	{
		return name + " " + id;
	}
}
