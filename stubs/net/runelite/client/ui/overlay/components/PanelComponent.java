// Stand-in for the game client: a box of lines, one under the other.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent
{
	/**
	 * Every line gets this fixed height here, while RuneLite sizes each child from the size its
	 * render returns.
	 */
	private static final int LINE_HEIGHT = 16;

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/** Insets: left, top, right, bottom. */
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(129, 0);

	public Dimension render(Graphics2D graphics)
	{
		Dimension size = new Dimension(preferredSize.width, border.y + children.size() * LINE_HEIGHT + border.height);
		graphics.setColor(new Color(40, 40, 40, 220));
		graphics.fillRect(0, 0, size.width, size.height);
		Graphics2D inner = (Graphics2D) graphics.create(border.x, border.y, size.width - border.x - border.width, size.height);
		for (int i = 0; i < children.size(); i++)
		{
			children.get(i).render(inner, size.width - border.x - border.width, (i + 1) * LINE_HEIGHT - 4);
		}
		inner.dispose();
		return size;
	}
}
