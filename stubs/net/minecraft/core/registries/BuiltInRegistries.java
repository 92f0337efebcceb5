// Stand-in of the game's net.minecraft.core.registries.BuiltInRegistries for running the mod here.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;
import java.util.List;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** The registries filled in code (vanilla content and the registry events). */
public final class BuiltInRegistries {
    /**
     * A plain MappedRegistry, so an unknown id gives null here, while the game's block, item and
     * entity type registries are defaulted and give air or pig instead.
     */
    public static final Registry<Block> BLOCK = new MappedRegistry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new MappedRegistry<>(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>(Registries.ENTITY_TYPE);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = new MappedRegistry<>(Registries.PARTICLE_TYPE);
    public static final Registry<MapCodec<? extends DensityFunction>> DENSITY_FUNCTION_TYPE =
            new MappedRegistry<>(Registries.DENSITY_FUNCTION_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new MappedRegistry<>(Registries.CREATIVE_MODE_TAB);

    /** Every built-in registry, in the order the registry events fire. */
    public static final List<Registry<?>> REGISTRIES = List.of(
            BLOCK, ITEM, BLOCK_ENTITY_TYPE, ENTITY_TYPE, PARTICLE_TYPE, DENSITY_FUNCTION_TYPE, CREATIVE_MODE_TAB,
            NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
}
