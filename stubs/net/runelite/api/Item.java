// Stand-in for the game client: an inventory item and its count.
package net.runelite.api;

import java.util.List;

import lombok.Getter;

import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

@Getter
public class Item extends Interactable
{
	private final int id;
	private final int quantity;

	public Item(int id, int quantity, List<String> actions)
	{
		super(actions);
		this.id = id;
		this.quantity = quantity;
	}

	public void useOn(Item target)
	{
		Static.getClient().act("Use " + this + " on " + target);
	}

	@Override
	public String toString()
	{
		return "item " + id;
	}
}
