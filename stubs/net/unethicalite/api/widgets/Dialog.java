// Stand-in for the game client: the dialog that asks for typed input.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isEnterInputOpen()
	{
		return Static.getClient().isEnterInputOpen();
	}

	public static void close()
	{
		Static.getClient().act("Close dialog");
	}
}
