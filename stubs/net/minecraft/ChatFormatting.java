// Stand-in of the game's net.minecraft.ChatFormatting for running the mod here.
package net.minecraft;

/**
 * Only four of the game's formats, with no code or colour.
 */
public enum ChatFormatting {
    DARK_GRAY,
    GRAY,
    LIGHT_PURPLE,
    BOLD
}
