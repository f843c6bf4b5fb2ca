// Stand-in for the host client's where an overlay stands.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
    ABOVE_CHATBOX_RIGHT
}
