// Stand-in of the game's net.minecraft.world.level.dimension.DimensionType for running the mod here.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.resources.ResourceLocation;

// What the code reads of a dimension type: its vertical extent, whether it has a ceiling and the id of its sky
// effects.
public record DimensionType(int minY, int height, int logicalHeight, boolean hasCeiling, ResourceLocation effects) {
    // The data pack form (data/<namespace>/dimension_type/<name>.json); other fields are ignored.
    public static final Codec<DimensionType> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("min_y").forGetter(DimensionType::minY),
            Codec.INT.fieldOf("height").forGetter(DimensionType::height),
            Codec.INT.fieldOf("logical_height").forGetter(DimensionType::logicalHeight),
            Codec.BOOL.fieldOf("has_ceiling").forGetter(DimensionType::hasCeiling),
            ResourceLocation.CODEC.fieldOf("effects")
                    .forGetter(DimensionType::effects)
    ).apply(instance, DimensionType::new));
}
