/*
 * Gives a brazier's tile; Brazier returns the same point from both methods.
 */
package dravaro.tasks;

import net.runelite.api.coords.WorldPoint;

public interface BrazierLocation
{
    WorldPoint getLocation();

    WorldPoint getWorldPoint();
}
