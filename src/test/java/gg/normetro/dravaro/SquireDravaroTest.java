/*
 * Each test builds a fresh client, injector and plug-in through play, so separate play calls share
 * no state. The scene lines set the world and the settings, and play posts the given number of
 * ticks. Assertions then read the client's recorded actions, the manager's current task or the
 * injected DravaroContext.
 */
package gg.normetro.dravaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dravaro.tasks.BrazierArea;
import dravaro.tasks.DravaroContext;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.plugins.ExampleClient;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

/**
 * Each job through the plug-in as the example client starts it, on a scene of the test's own.
 */
class SquireDravaroTest
{
	/**
	 * These three tiles lie two tiles from the east chop tile and two from the east brazier. All
	 * three give region 25 << 8 | 62, which is ARENA_REGION.
	 */
	private static final String NEAR_EAST_ROOTS = "player 1638 3990 0";
	private static final String BY_EAST_BRAZIER = "player 1638 3996 0";
	/**
	 * (1635, 3950) gives region 25 << 8 | 61, so isInsideArea is false here.
	 */
	private static final String OUTSIDE = "player 1635 3950 0";
	/**
	 * The roots stand one tile south of the east chop tile (1638, 3988).
	 */
	private static final String ROOTS = "object 29311 Bruma_roots 1638 3987 0 Chop";

	/**
	 * Ticks are numbered from 1, so play(0, ...) only starts the plug-in.
	 */
	private static ExampleClient play(int ticks, String... scene) throws Exception
	{
		ExampleClient example = new ExampleClient(scene);
		for (int tick = 1; tick <= ticks; tick++)
		{
			example.tick(tick);
		}
		return example;
	}

	private static String walk(WorldPoint destination)
	{
		return "Walk " + destination;
	}

	@Test
	void stopUndoesStart() throws Exception
	{
		ExampleClient example = play(0, NEAR_EAST_ROOTS, "hp 5", "item 6685 1 Drink");
		List<?> overlays = example.getInjector().getInstance(OverlayManager.class).getOverlays();
		DravaroContext context = example.getInjector().getInstance(DravaroContext.class);
		assertEquals(11, example.getPlugin().getManager().getTasks().size());
		assertEquals(1, overlays.size());

		// After stop, the posted tick must neither clear the busy flag set just before it nor
		// cause an action, and the overlay and task lists must be empty.
		example.stop();
		context.onFletchingStarted();
		example.getEventBus().post(new GameTick());

		assertTrue(context.isBusy());
		assertEquals(List.of(), example.getClient().getActions());
		assertTrue(overlays.isEmpty());
		assertTrue(example.getPlugin().getManager().getTasks().isEmpty());
	}

	@Test
	void withdrawsTheSetupOfTheSettings() throws Exception
	{
		// The food held is 1, below the minimum of 2, so 3 - 1 = 2 is withdrawn. withdraw handles
		// one short entry per call, and the five withdrawals follow the setup's order.
		ExampleClient example = play(5, OUTSIDE, "config bank true", "config axe RUNE", "config foodId 1993",
			"config foodAmount 3", "config minimalFood 2", "bankopen", "bank 1359 1", "bank 946 1", "bank 590 1",
			"bank 2347 1", "bank 1993 10", "item 1993 1");

		assertEquals(List.of("Withdraw 1 of item 1359", "Withdraw 1 of item 946", "Withdraw 1 of item 590",
			"Withdraw 1 of item 2347", "Withdraw 2 of item 1993"), example.getClient().getActions());
		assertTrue(example.getInjector().getInstance(DravaroContext.class).getInventorySetup().matchesInventory());
	}

	@Test
	void walksToTheRootsThenChops() throws Exception
	{
		// "run 80 off" sets 80 run energy with run disabled. The player is then moved onto the
		// chop tile, so the second tick chops the roots.
		ExampleClient example = play(1, NEAR_EAST_ROOTS, "run 80 off", ROOTS);
		example.getClient().getLocalPlayer().setWorldLocation(BrazierArea.EAST.getChopLocation());
		example.tick(2);

		assertEquals(List.of("Toggle run", walk(BrazierArea.EAST.getChopLocation()), "Toggle run", "Chop Bruma roots 29311"),
			example.getClient().getActions());
	}

	@Test
	void chopsOnlyInAnActiveRoundUnpausedWithNothingToBurn() throws Exception
	{
		// Each line alone breaks one condition of shouldChop: kindling held, hitpoints at the
		// eating point, or a round timer that is not 0.
		for (String line : List.of("item 20696 1", "hp 6", "varbit 7980 30"))
		{
			assertEquals(List.of(), play(1, NEAR_EAST_ROOTS, ROOTS, line).getClient().getActions(), line);
		}
	}

	@Test
	void usesTheDragonAxeSpecialOnlyWhenSetWithTheDragonAxeAndFullEnergy() throws Exception
	{
		// This is the east chop tile. With only specDaxe set the special is used, while a rune axe
		// or 99 special energy each stop it.
		String chopTile = "player 1638 3988 0";
		assertTrue(play(1, chopTile, ROOTS, "config specDaxe true").getClient().getActions().contains("Toggle special attack"));
		for (String line : List.of("config axe RUNE", "spec 99"))
		{
			assertFalse(play(1, chopTile, ROOTS, "config specDaxe true", line).getClient().getActions()
				.contains("Toggle special attack"), line);
		}
	}

	@Test
	void fletchesWhilePointsAreShortAndIsBusyUntilTheAnimationStops() throws Exception
	{
		// The scene array is reused further down, with only the points widget changed to 450.
		String[] scene = {BY_EAST_BRAZIER, "item 20695 5", "item 946 1", "animation 1248", "widget 396 7 Points<br>440"};
		ExampleClient example = play(2, scene);
		DravaroContext context = example.getInjector().getInstance(DravaroContext.class);
		assertEquals(List.of("Use item 20695 on item 946"), example.getClient().getActions());
		assertTrue(context.isBusy());

		// The next tick's DravaroContext.onGameTick sees no animation and clears busy.
		example.getClient().getLocalPlayer().setAnimation(-1);
		example.tick(3);
		assertFalse(context.isBusy());

		scene[4] = "widget 396 7 Points<br>450";
		// With 450 points nothing is done, while 440 led to fletching.
		assertEquals(List.of(), play(1, scene).getClient().getActions());
	}

	@Test
	void walksToTheBrazierWithResources() throws Exception
	{
		assertEquals(List.of(walk(BrazierArea.EAST.getLocation())),
			play(1, NEAR_EAST_ROOTS, "item 20695 4").getClient().getActions());
	}

	@Test
	void switchesBrazierWhenNoPyromancerStandsByIt() throws Exception
	{
		// Nine ticks with no npc leave the side at EAST, and a tenth flips it to WEST. An npc 7371
		// beside the brazier keeps EAST.
		DravaroContext context = play(9, BY_EAST_BRAZIER).getInjector().getInstance(DravaroContext.class);
		assertEquals(BrazierArea.EAST, context.getBrazierArea());
		assertEquals(BrazierArea.WEST, play(10, BY_EAST_BRAZIER).getInjector().getInstance(DravaroContext.class).getBrazierArea());
		assertEquals(BrazierArea.EAST, play(10, BY_EAST_BRAZIER, "npc 7371 1639 3999 0").getInjector()
			.getInstance(DravaroContext.class).getBrazierArea());
	}

	@Test
	void eatingBlocksTheTasksBelowIt() throws Exception
	{
		// The empty jug is held too, but eating acts first and blocks, so no drop happens on this
		// tick.
		ExampleClient example = play(1, NEAR_EAST_ROOTS, "hp 6", "item 6685 1 Drink", "item 1935 1");
		assertEquals(List.of("Drink item 6685"), example.getClient().getActions());
		assertEquals("Eating food", example.getPlugin().getManager().getCurrentTask());
	}

	@Test
	void dropsEmptyJugs() throws Exception
	{
		assertEquals("Dropping empty jug", play(1, OUTSIDE, "item 1935 1").getPlugin().getManager().getCurrentTask());
	}

	@Test
	void walksSouthOutOfTheSnow() throws Exception
	{
		// Snow lies on the player's tile (3990) and the one south of it (3989), so the walk goes
		// to 3988, the first tile south that is clear.
		ExampleClient example = play(1, NEAR_EAST_ROOTS, "graphic 502 1638 3990 0", "graphic 502 1638 3989 0");
		assertEquals(List.of(walk(new WorldPoint(1638, 3988, 0))), example.getClient().getActions());
	}

	@Test
	void opensCratesFirstThenTheChestElseWalksToIt() throws Exception
	{
		String bank = "config bank true";
		// Banking is on with no chest in the scene, so this walks toward the chest tile.
		assertEquals(List.of("Walk to " + new WorldPoint(1635, 3944, 0)), play(1, OUTSIDE, bank).getClient().getActions());
		for (String[] scene : List.of(new String[] {"config openCrates true", "item 20703 1"},
			new String[] {"object 29321 Bank_chest 1635 3944 0"}))
		{
			// For the one-element scene both arguments are the chest line, so the chest is added
			// twice.
			ExampleClient example = play(1, OUTSIDE, bank, scene[0], scene[scene.length - 1]);
			assertEquals(List.of(), example.getClient().getActions());
			assertEquals("Opening bank", example.getPlugin().getManager().getCurrentTask());
		}
	}

	@Test
	void entersTheArenaWithTheSetupSleepingBetweenTries() throws Exception
	{
		// The held items cover the setup with a dragon axe (6739). enterinput starts the scene
		// with an input dialog open.
		ExampleClient example = play(3, OUTSIDE, "config bank true", "enterinput", "item 6739 1", "item 946 1",
			"item 590 1", "item 2347 1", "item 6685 1");
		String walk = walk(new WorldPoint(1630, 3963, 0));
		assertEquals(List.of("Close dialog", walk, "Close dialog", walk), example.getClient().getActions());
	}

	@Test
	void infoBoxShowsTaskInGameAndPoints() throws Exception
	{
		OverlayPanel box = (OverlayPanel) play(1, NEAR_EAST_ROOTS, "hp 5", "item 6685 1 Drink", "widget 396 7 Points<br>120")
			.getInjector().getInstance(OverlayManager.class).getOverlays().get(0);
		box.render(new BufferedImage(300, 140, BufferedImage.TYPE_INT_ARGB).createGraphics());
		String lines = String.join("\n", box.getLines());
		// The right-hand values are the eating task, true for being in game, and the 120 points
		// read from the widget.
		assertTrue(lines.contains("right=Eating food") && lines.contains("right=true") && lines.contains("right=120"), lines);
	}
}
