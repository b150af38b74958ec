// Stand-in for the game client: walking and running; the player stays where the scene puts it.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement
{
	public static void walk(WorldPoint destination)
	{
		Static.getClient().act("Walk " + destination);
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().act("Walk to " + destination);
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static void toggleRun()
	{
		Static.getClient().act("Toggle run");
	}

	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}
}
