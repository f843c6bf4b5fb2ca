// Stand-in for the host client's marker of a plugin's config interface.
package net.runelite.client.config;

public interface Config
{
}
