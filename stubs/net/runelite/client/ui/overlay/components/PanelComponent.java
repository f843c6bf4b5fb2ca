// Stand-in for the host client's panel: a background with its children drawn one under another inside the border.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Stacks children one under another, a font line plus 2 pixels apart, on a plain rectangle;
 * RuneLite's PanelComponent can also lay them out horizontally or wrapped.
 */
public class PanelComponent
{
    private static final Color BACKGROUND = new Color(30, 30, 30, 200);
    private static final int GAP = 2;

    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    public List<LayoutableRenderableEntity> getChildren()
    {
        return children;
    }

    public void setBorder(Rectangle border)
    {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize)
    {
        this.preferredSize = preferredSize;
    }

    public Dimension render(Graphics2D graphics)
    {
        int lineHeight = graphics.getFontMetrics().getHeight() + GAP;
        int height = Math.max(border.y + children.size() * lineHeight + border.height, preferredSize.height);
        graphics.setColor(BACKGROUND);
        graphics.fillRect(0, 0, preferredSize.width, height);
        int y = border.y;
        for (LayoutableRenderableEntity child : children)
        {
            Graphics2D childGraphics = (Graphics2D) graphics.create();
            childGraphics.translate(border.x, y);
            child.render(childGraphics, preferredSize.width - border.x - border.width);
            childGraphics.dispose();
            y += lineHeight;
        }
        return new Dimension(preferredSize.width, height);
    }
}
