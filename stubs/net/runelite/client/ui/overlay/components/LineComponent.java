// Stand-in for the game client: a line with a text on the left and one on the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	String left;
	String right;

	@Override
	public void render(Graphics2D graphics, int width, int y)
	{
		graphics.setColor(Color.WHITE);
		if (left != null)
		{
			graphics.drawString(left, 0, y);
		}
		if (right != null)
		{
			graphics.drawString(right, width - graphics.getFontMetrics().stringWidth(right), y);
		}
	}
}
