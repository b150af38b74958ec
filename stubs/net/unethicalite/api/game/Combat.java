// Stand-in for the game client: the special attack.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Combat
{
	public static int getSpecEnergy()
	{
		return Static.getClient().getSpecEnergy();
	}

	public static void toggleSpec()
	{
		Static.getClient().act("Toggle special attack");
	}
}
