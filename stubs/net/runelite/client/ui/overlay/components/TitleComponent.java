// Stand-in for the game client: a centred title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	String text;
	/**
	 * Null unless set, unlike RuneLite, whose title defaults to white.
	 */
	Color color;

	@Override
	public void render(Graphics2D graphics, int width, int y)
	{
		if (text != null)
		{
			graphics.setColor(color);
			graphics.drawString(text, (width - graphics.getFontMetrics().stringWidth(text)) / 2, y);
		}
	}
}
