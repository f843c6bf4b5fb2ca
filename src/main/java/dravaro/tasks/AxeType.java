/*
 * Axe kinds; GameLobbyTask toggles the special attack only for DRAGON.
 */
package dravaro.tasks;

public enum AxeType
{
    DRAGON
}
