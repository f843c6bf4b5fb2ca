/*
 * Declares the plugin's user settings as a RuneLite config interface under the group key
 * squirewintertodt. ConfigManager supplies an implementation whose getters return stored values,
 * or these defaults when nothing is stored. Items are listed by position, and the banking items
 * stay hidden until bank is true.
 */
package gg.normetro.dravaro;

import dravaro.tasks.Brazier;
import dravaro.tasks.AxeType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Range;

@ConfigGroup("squirewintertodt")
public interface SquireDravaroConfig extends Config {

    @ConfigItem(position = 2, keyName = "side", name = "Dravaro Game Side",description = "What side to primarily focus on during game")
    default Brazier side() { return Brazier.EAST; }

    @ConfigItem(position = 3, keyName = "axe", name = "Axe To Use",description = "What side to primarily focus on during game")
    default AxeType axe() { return AxeType.DRAGON; }

    /**
     * Shown only while axe is set to DRAGON, through unhide and unhideValue; it shares position 4
     * with fletch.
     */
    @ConfigItem(position = 4, keyName = "specDaxe", name = "Use dragon axe spec",hidden = true, unhide = "axe", unhideValue = "DRAGON", description = "Use the dragon axe special for a woodcutting boost")
    default boolean spec() { return false; }
    @ConfigItem(position = 4, keyName = "fletch", name = "Fletch",description = "Should we fletch an inventory for the points?")
    default boolean fletch() { return false; }

    /**
     * At position 1 this is listed first. Range limits entered values to 3 through 90, and the
     * default of 6 lies inside that range.
     */
    @ConfigItem(position = 1, keyName = "eatAt", name = "Eat at hp", description = "Hp to eat below/at")
    @Range(min = 3,max = 90)
    default int eatAtHp() { return 6; }

    @ConfigItem(position = 5, keyName = "bank", name = "Enable banking", description = "This will enable the plugin to bank (will afk in the lobby when out of food otherwise)")
    default boolean bank() { return false; }

    /**
     * This item and the next two appear only when bank is true. foodId is a raw item id with no
     * Range bound, so any int is accepted.
     */
    @ConfigItem(position = 6, keyName = "foodId", name = "Food id to withdraw", description = "What food to withdraw from the bank?", hidden = true, unhide = "bank", unhideValue = "true")
    default int foodId() {
        return 6685;
    }

    @ConfigItem(position = 7, keyName = "foodAmount", name = "How many?", description = "How many food to withdraw?", hidden = true, unhide = "bank", unhideValue = "true")
    @Range(min = 1, max = 16)
    default int foodAmount() {
        return 4;
    }

    /**
     * Bounded 1 to 16 on its own, independently of foodAmount, which has the same bounds.
     */
    @ConfigItem(position = 8, keyName = "minimalFood", name = "Minimal starting food", description = "How many food to start a game (if out it will bank)", hidden = true, unhide = "bank", unhideValue = "true")
    @Range(min = 1, max = 16)
    default int minimalFoodStart() {
        return 1;
    }

    @ConfigItem(position = 9, keyName = "openCrates", name = "Open crates", description = "Opens crates before banking to save on bank space")
    default boolean openCrates() { return false; }
}
