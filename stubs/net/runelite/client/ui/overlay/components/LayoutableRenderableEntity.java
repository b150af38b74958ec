// Stand-in for the game client: one line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	/**
	 * Draws the line with its baseline at y, within the width.
	 */
	void render(Graphics2D graphics, int width, int y);
}
