// Stand-in for the game client: the bank, as the scene fills it.
package net.unethicalite.api.items;

import java.util.ArrayList;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank
{
	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	/**
	 * Moves up to the amount from the bank into the inventory.
	 */
	public static void withdraw(int id, int amount)
	{
		Client client = Static.getClient();
		// Items move at once here; the game changes the inventory later.
		client.act("Withdraw " + amount + " of item " + id);
		int moved = Math.min(amount, client.getBank().getOrDefault(id, 0));
		if (moved > 0)
		{
			client.getBank().merge(id, -moved, Integer::sum);
			client.getItems().add(new Item(id, moved, new ArrayList<>()));
		}
	}
}
