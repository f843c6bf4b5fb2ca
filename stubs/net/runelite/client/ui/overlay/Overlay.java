// Stand-in for the host client's overlay: something drawn over the game each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay
{
    private OverlayPosition position;
    private OverlayLayer layer;
    private OverlayPriority priority;

    public abstract Dimension render(Graphics2D graphics);

    public void setPosition(OverlayPosition position)
    {
        this.position = position;
    }

    public void setLayer(OverlayLayer layer)
    {
        this.layer = layer;
    }

    public void setPriority(OverlayPriority priority)
    {
        this.priority = priority;
    }
}
