/*
 * Withdraws the configured inventory setup while the bank is open; it returns false when banking
 * is disabled, the bank is closed or the inventory already matches, and otherwise returns the
 * result of the withdrawal.
 */
package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.unethicalite.api.items.Bank;

@TaskDescriptor(
		name = "Handle banking",
		priority = 10,
		blocking = true
)
public class BankTask extends Task {
	private final DravaroContext context;
    private final SquireDravaroConfig config;

	@Inject
	public BankTask(SquireDravaroConfig config, DravaroContext context) {
		this.config = config;
		this.context = context;
	}

	@Override public boolean run() {
		if (!config.bank()) {
			return false;
		}
		if (!Bank.isOpen()) {
			return false;
		}
		InventorySetup setup = context.getInventorySetup();
		// Checking the match first keeps a complete inventory from triggering another withdrawal
		// on each run.
		if (setup.matchesInventory()) {
			return false;
		}
		return setup.withdraw();
	}
}
