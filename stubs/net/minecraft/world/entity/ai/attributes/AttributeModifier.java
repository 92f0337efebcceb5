// Stand-in of the game's net.minecraft.world.entity.ai.attributes.AttributeModifier for running the mod here.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, AttributeModifier.Operation operation) {
    public enum Operation {
        /** Added to the base value. */
        ADD_VALUE,
        /** base (after ADD_VALUE) * amount, added to the value. */
        ADD_MULTIPLIED_BASE,
        /** The value is multiplied by (1 + amount). */
        ADD_MULTIPLIED_TOTAL
    }
}
