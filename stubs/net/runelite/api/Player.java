// Stand-in for the host client's net.runelite.api.Player: the local player as a run or a test sets it.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player implements Locatable
{
    private WorldPoint worldLocation;
    private int animation = -1;
    private boolean moving;
    private int health = 99;
    private int specEnergy = 100;

    public Player(WorldPoint worldLocation)
    {
        this.worldLocation = worldLocation;
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return worldLocation;
    }

    public void setWorldLocation(WorldPoint worldLocation)
    {
        this.worldLocation = worldLocation;
    }

    public int getAnimation()
    {
        return animation;
    }

    public void setAnimation(int animation)
    {
        this.animation = animation;
    }

    public boolean isAnimating()
    {
        return animation != -1;
    }

    /**
     * Returns only the flag set through setMoving; nothing here derives movement from the player's
     * state in the game.
     */
    public boolean isMoving()
    {
        return moving;
    }

    public void setMoving(boolean moving)
    {
        this.moving = moving;
    }

    public int getHealth()
    {
        return health;
    }

    public void setHealth(int health)
    {
        this.health = health;
    }

    public int getSpecEnergy()
    {
        return specEnergy;
    }

    public void setSpecEnergy(int specEnergy)
    {
        this.specEnergy = specEnergy;
    }
}
