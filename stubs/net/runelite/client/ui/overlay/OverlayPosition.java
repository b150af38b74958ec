// Stand-in for the game client: where an overlay is placed.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	/**
	 * RuneLite's enum has more positions than this one.
	 */
	ABOVE_CHATBOX_RIGHT
}
