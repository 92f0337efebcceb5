// Stand-in of the game's net.minecraft.world.entity.ai.attributes.RangedAttribute for running the mod here.
package net.minecraft.world.entity.ai.attributes;

/** An attribute whose values are clamped to [min, max]. */
public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    public RangedAttribute(double defaultValue, double min, double max) {
        super(defaultValue);
        if (min > max) {
            throw new IllegalArgumentException("min above max");
        }
        if (defaultValue < min || defaultValue > max) {
            throw new IllegalArgumentException("default outside range");
        }
        this.minValue = min;
        this.maxValue = max;
    }

    @Override
    public double sanitizeValue(double value) {
        return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(maxValue, value));
    }
}
