// Stand-in of the game's net.minecraft.world.entity.ai.attributes.Attribute for running the mod here.
package net.minecraft.world.entity.ai.attributes;

/** A kind of entity attribute with its default base value. */
public class Attribute {
    private final double defaultValue;

    protected Attribute(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    /** Brings a computed value into the attribute's allowed range. */
    public double sanitizeValue(double value) {
        return value;
    }
}
