/*
 * Holds the state that the Wintertodt tasks share, as one injected instance. The current brazier
 * side starts from the settings and flips with switchBrazier. A busy flag is set by
 * onFletchingStarted and cleared on a later game tick. The remaining checks read the client's
 * region, varbit, widget, hitpoints and inventory afresh on each call, and getInventorySetup
 * builds the withdraw list from the settings.
 */
package dravaro.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.api.InventorySetup;
import gg.normetro.dravaro.SquireDravaroConfig;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@Singleton
public class DravaroContext {
	/**
	 * isInsideArea compares this value with WorldPoint.getRegionID of the player's tile, so any
	 * tile in that region counts as inside.
	 */
	private static final int ARENA_REGION = 6462;
	/**
	 * isGameActive counts only a value of 0 as a running round; the tests set it to 30 to show
	 * that chopping then stops.
	 */
	private static final int ROUND_TIMER_VARBIT = 7980;
	private static final int BRUMA_ROOT = 20695;
	private static final int BRUMA_KINDLING = 20696;

	private final Client client;
	private final SquireDravaroConfig config;

	@Getter
	private BrazierArea brazierArea;

	@Getter
	private boolean busy;

	@Inject
	public DravaroContext(Client client, SquireDravaroConfig config) {
		this.client = client;
		this.config = config;
		this.brazierArea = config.side();
	}

	@Subscribe
	public void onGameTick(GameTick gameTick) {
		// Busy lasts only while roots are held and the player animates; the first tick where
		// either fails clears it, as when the tests set the animation to -1.
		if (busy && (!Inventory.contains(BRUMA_ROOT) || !Players.getLocal().isAnimating())) {
			busy = false;
		}
	}

	public void onFletchingStarted() {
		busy = true;
	}

	public boolean isInsideArea() {
		return Players.getLocal().getWorldLocation().getRegionID() == ARENA_REGION;
	}

	public boolean isGameActive() {
		return isInsideArea() && client.getVarbitValue(ROUND_TIMER_VARBIT) == 0;
	}

	public int getPoints() {
		// Only the digits of the widget text are kept, so "Points<br>440" gives 440. A missing
		// widget, or a text with no digits, gives 0, and a digit run beyond int range makes
		// parseInt throw.
		Widget points = client.getWidget(396, 7);
		String digits = points == null ? "" : points.getText().replaceAll("\\D", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	public int getFoodCount() {
		return Inventory.getCount(config.foodId());
	}

	public int getResourceCount() {
		// Roots and kindling are counted together, so holding either kind counts as having
		// something to burn.
		return Inventory.getCount(BRUMA_ROOT, BRUMA_KINDLING);
	}

	/**
	 * The game waits for food while hitpoints are at or below the eating point.
	 */
	public boolean isPaused() {
		return client.getBoostedSkillLevel(Skill.HITPOINTS) <= config.eatAtHp();
	}

	public boolean shouldChop() {
		// A single root or kindling held is enough to stop chopping, as is a paused state or a
		// round that is not running.
		return isGameActive() && !isPaused() && getResourceCount() == 0;
	}

	public boolean shouldStopChopping() {
		return Inventory.isFull();
	}

	public void switchBrazier() {
		// This toggles between the two sides, so two calls return to the side it started on.
		brazierArea = brazierArea == BrazierArea.EAST ? BrazierArea.WEST : BrazierArea.EAST;
	}

	public InventorySetup getInventorySetup() {
		// withdraw checks these entries in this order, one per call: the axe from the settings,
		// three items at one each, and then the food. For example, holding 1 food with a minimum
		// of 2 and an amount of 3 withdraws 3 - 1 = 2.
		return new InventorySetup()
			.add(config.axe().getItemId(), 1, 1)
			.add(946, 1, 1)
			.add(590, 1, 1)
			.add(2347, 1, 1)
			.add(config.foodId(), config.minimalFoodStart(), config.foodAmount());
	}
}
