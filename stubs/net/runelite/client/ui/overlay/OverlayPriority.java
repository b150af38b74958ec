// Stand-in for the game client: which overlay comes first.
package net.runelite.client.ui.overlay;

public enum OverlayPriority
{
	/**
	 * RuneLite's enum has more priorities than this one.
	 */
	MED
}
