// Stand-in for the game client: something drawn over the game.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Overlay
{
	/**
	 * These start null here, while RuneLite gives each a default.
	 */
	private OverlayPosition position;
	private OverlayLayer layer;
	private OverlayPriority priority;

	public abstract Dimension render(Graphics2D graphics);
}
