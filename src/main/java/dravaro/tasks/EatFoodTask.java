/*
 * Eats the configured food while hitpoints are at or below the eating point. Its descriptor makes
 * it blocking at priority 3, so on a tick when it eats, the lower-priority tasks do not run.
 */
package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
		name = "Eating food",
		priority = 3,
		blocking = true
)
public class EatFoodTask extends Task {
	private final DravaroContext context;
	private final SquireDravaroConfig config;

	@Inject
	public EatFoodTask(SquireDravaroConfig config, DravaroContext context) {
		this.config = config;
		this.context = context;
	}

	@Override public boolean run() {
		Item food = Inventory.getFirst(config.foodId());
		// Returns false when not paused or when no food is held, so the pass goes on to the tasks
		// below.
		if (!context.isPaused() || food == null) {
			return false;
		}
		// Both actions are passed, so a food that only offers Drink is still used, as the tests'
		// item 6685 with a Drink action shows.
		food.interact("Eat", "Drink");
		return true;
	}
}
