// Stand-in for the game client: the items the player holds.
package net.unethicalite.api.items;

import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static final int SIZE = 28;

	private static Stream<Item> all(int... ids)
	{
		List<Item> items = Static.getClient().getItems();
		return items.stream().filter(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
	}

	public static Item getFirst(int... ids)
	{
		return all(ids).findFirst().orElse(null);
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static int getCount(int... ids)
	{
		return all(ids).mapToInt(Item::getQuantity).sum();
	}

	public static boolean isFull()
	{
		// This counts quantities rather than occupied slots as the game client does, so one stack
		// of 28 fills it.
		return Static.getClient().getItems().stream().mapToInt(Item::getQuantity).sum() >= SIZE;
	}
}
