// Stand-in for the host client's an overlay's priority.
package net.runelite.client.ui.overlay;

public enum OverlayPriority
{
    MED
}
