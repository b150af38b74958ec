// Stand-in for the game client: finds the scene's objects.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects
{
	/**
	 * The object with the id nearest the player.
	 */
	public static TileObject getNearest(int id)
	{
		return getNearest(Players.getLocal(), object -> object.getId() == id);
	}

	public static TileObject getNearest(WorldPoint to, String name)
	{
		return getNearest(to, object -> object.getName().equals(name));
	}

	public static TileObject getNearest(Locatable to, Predicate<TileObject> filter)
	{
		return nearest(Static.getClient().getObjects(), to, filter);
	}

	static <T extends Locatable> T nearest(List<? extends T> all, Locatable to, Predicate<? super T> filter)
	{
		return all.stream().filter(filter).min(Comparator.comparingInt(to::distanceTo)).orElse(null);
	}
}
