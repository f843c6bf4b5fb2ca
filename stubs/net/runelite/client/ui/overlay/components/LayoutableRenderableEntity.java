// Stand-in for the host client's panel child: draws itself at the graphics' origin within a width.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
    Dimension render(Graphics2D graphics, int width);
}
