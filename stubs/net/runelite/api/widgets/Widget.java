// Stand-in for the game client: an interface widget and its text.
package net.runelite.api.widgets;

import lombok.Value;

@Value
public class Widget
{
	String text;
}
