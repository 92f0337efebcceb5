// Stand-in of the game's net.minecraft.world.level.biome.Biome for running the mod here.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

// A biome's climate; the mod names biomes by key. The data pack's other fields (effects, spawners, ...) are ignored.
public record Biome(boolean hasPrecipitation, float temperature, float downfall) {
    public static final Codec<Biome> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.fieldOf("has_precipitation").forGetter(Biome::hasPrecipitation),
            Codec.FLOAT.fieldOf("temperature").forGetter(Biome::temperature),
            Codec.FLOAT.fieldOf("downfall").forGetter(Biome::downfall)
    ).apply(instance, Biome::new));
}
