// Stand-in for the host client's panel overlay: draws its panel's children, keeps their text as the last
// frame, then clears them for the next frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay
{
    protected final PanelComponent panelComponent = new PanelComponent();
    private final List<String> lastFrame = new ArrayList<>();

    @Override
    public Dimension render(Graphics2D graphics)
    {
        Dimension size = panelComponent.render(graphics);
        lastFrame.clear();
        for (LayoutableRenderableEntity child : panelComponent.getChildren())
        {
            lastFrame.add(child.toString());
        }
        panelComponent.getChildren().clear();
        return size;
    }

    /** The text of each line drawn by the last render, "left: right" for a line. */
    public List<String> getLastFrame()
    {
        return lastFrame;
    }
}
