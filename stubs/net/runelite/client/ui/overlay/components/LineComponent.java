// Stand-in for the host client's panel line: a left text and a right-aligned text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * Draws left text at the start and right text flush to the width, always in white; RuneLite's
 * LineComponent takes a colour for each side.
 */
public class LineComponent implements LayoutableRenderableEntity
{
    private final String left;
    private final String right;

    private LineComponent(String left, String right)
    {
        this.left = left;
        this.right = right;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public String toString()
    {
        return left + ": " + right;
    }

    @Override
    public Dimension render(Graphics2D graphics, int width)
    {
        FontMetrics metrics = graphics.getFontMetrics();
        graphics.setColor(Color.WHITE);
        if (left != null)
        {
            graphics.drawString(left, 0, metrics.getAscent());
        }
        if (right != null)
        {
            graphics.drawString(right, width - metrics.stringWidth(right), metrics.getAscent());
        }
        return new Dimension(width, metrics.getHeight());
    }

    public static class Builder
    {
        private String left;
        private String right;

        public Builder left(String left)
        {
            this.left = left;
            return this;
        }

        public Builder right(String right)
        {
            this.right = right;
            return this;
        }

        public LineComponent build()
        {
            return new LineComponent(left, right);
        }
    }
}
