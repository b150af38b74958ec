// Stand-in for the game client: an overlay that draws its panel, then empties it for the next frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

import lombok.Getter;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay
{
	protected final PanelComponent panelComponent = new PanelComponent();

	/**
	 * The lines drawn last.
	 */
	@Getter
	private List<String> lines = List.of();

	@Override
	public Dimension render(Graphics2D graphics)
	{
		Dimension size = panelComponent.render(graphics);
		// Only this stub records the lines drawn.
		lines = panelComponent.getChildren().stream().map(Object::toString).toList();
		panelComponent.getChildren().clear();
		return size;
	}
}
