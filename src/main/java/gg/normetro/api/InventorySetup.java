package gg.normetro.api;

import java.util.ArrayList;
import java.util.List;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public class InventorySetup
{
	private record Entry(int id, int minimum, int amount)
	{
	}

	private final List<Entry> items = new ArrayList<>();

	/**
	 * @param minimum the least count held that matches
	 * @param amount the count to withdraw
	 */
	public InventorySetup add(int id, int minimum, int amount)
	{
		// Entries keep the order they were added in, and withdraw tops them up in that order.
		items.add(new Entry(id, minimum, amount));
		return this;
	}

	public boolean matchesInventory()
	{
		// Only the minimum is checked. A count below amount but at or above minimum still matches.
		return items.stream().allMatch(item -> Inventory.getCount(item.id()) >= item.minimum());
	}

	/**
	 * With the bank open, withdraws the first item that is short, up to its count.
	 *
	 * @return true when it withdrew
	 */
	public boolean withdraw()
	{
		if (!Bank.isOpen())
		{
			return false;
		}
		for (Entry item : items)
		{
			// Only one withdrawal happens per call, so topping up the whole setup takes one call
			// per short entry.
			int held = Inventory.getCount(item.id());
			if (held < item.minimum())
			{
				// This tops up to amount, not minimum: held 1 with amount 3 withdraws 2.
				Bank.withdraw(item.id(), item.amount() - held);
				return true;
			}
		}
		return false;
	}
}
