// Stand-in for the host client's the layer an overlay is drawn on.
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
    ALWAYS_ON_TOP
}
