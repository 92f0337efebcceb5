package net.galdetor.gateways.dimension.gen;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.registry.PaletteBlocks;
import net.galdetor.gateways.registry.VanillaPalette;

/**
 * Resolves a palette role string (e.g. {@code stone}, {@code accent}) into a
 * concrete {@link BlockState}. Each role is bound to a random block picked
 * either from the archetype's vanilla pool or from the registered mod blocks
 * in {@link PaletteBlocks}, falling back to stone when both are empty.
 * Bindings are fixed per resolver so every block of a given role in one
 * dimension is consistent, while different seeds and archetypes pick
 * different blocks.
 */
public final class PaletteResolver {

    /**
     * byName reaches no role for SUBSURFACE, so it is only available through get.
     */
    public enum Role { SURFACE, SUBSURFACE, STONE, ACCENT, LIGHT, METAL, GLASS, FILLER }

    private final Map<Role, BlockState> bound = new EnumMap<>(Role.class);

    public PaletteResolver(DimensionRecipe recipe) {
        this(recipe, 0);
    }

    /**
     * Builds a palette binding offset by {@code variant}, so a dimension can
     * bias each biome toward a slightly different block while keeping the same
     * overall theme. Variant 0 is the dimension default.
     */
    public PaletteResolver(DimensionRecipe recipe, int variant) {
        String arch = recipe.blockPalette();
        boolean voidFloored = recipe.isVoidFloored();

        // Mixing in the variant times an odd constant gives each biome variant a distinct seed,
        // while variant 0 depends only on the recipe seed.
        long seed = recipe.seed() ^ 0x9A1E77E3L ^ (variant * 7146057691288625177L);
        RandomSource rng = RandomSource.create(seed);

        // Gather the mod pool for each category of this archetype, dropping
        // falling blocks when the world is void-floored.
        List<Block> stoneMod = category(arch, "STONE", voidFloored);
        List<Block> soilMod = category(arch, "DIRT", voidFloored);
        List<Block> alienMod = category(arch, "ALIEN", voidFloored);
        List<Block> lightMod = category(arch, "LIGHT", voidFloored);
        List<Block> metalMod = category(arch, "METAL", voidFloored);
        List<Block> glassMod = category(arch, "GLASS", voidFloored);

        // Each role picks between its vanilla and mod pools with the given
        // vanilla bias; terrain roles exclude ores and decorative blocks.
        bindBulk(Role.STONE, rng, filter(VanillaPalette.stone(arch), voidFloored), stoneMod, 0.5f);
        bindBulk(Role.SUBSURFACE, rng, filter(VanillaPalette.stone(arch), voidFloored), stoneMod, 0.55f);
        bindBulk(Role.SURFACE, rng, filter(VanillaPalette.surface(arch), voidFloored), soilMod, 0.7f);
        bindBulk(Role.FILLER, rng, filter(VanillaPalette.stone(arch), voidFloored), stoneMod, 0.45f);
        bind(Role.ACCENT, rng, filter(VanillaPalette.accent(arch), voidFloored), alienMod, 0.25f);
        bind(Role.LIGHT, rng, filter(VanillaPalette.light(arch), voidFloored), lightMod, 0.55f);
        bind(Role.METAL, rng, filter(VanillaPalette.frame(arch), voidFloored), metalMod, 0.6f);
        bind(Role.GLASS, rng, filter(VanillaPalette.accent(arch), voidFloored), glassMod, 0.3f);

        // If surface and subsurface ended up the same, re-pick the subsurface
        // from the bulk-safe vanilla stone pool so the strata can differ.
        if (bound.get(Role.SURFACE).equals(bound.get(Role.SUBSURFACE))) {
            List<Block> bulkStone = bulkSafe(filter(VanillaPalette.stone(arch), voidFloored));
            if (!bulkStone.isEmpty()) {
                bound.put(Role.SUBSURFACE, bulkStone.get(rng.nextInt(bulkStone.size())).defaultBlockState());
            }
        }
    }

    /** Mod blocks registered under {@code <archetype>:<category>}, gravity-block filtered. */
    private static List<Block> category(String archetype, String category, boolean voidFloored) {
        List<Block> out = new ArrayList<>();
        List<DeferredBlock<Block>> tagged = PaletteBlocks.BY_CATEGORY.get(archetype + ":" + category);
        if (tagged != null) {
            // Each deferred block is resolved here, so the palette blocks must already be
            // registered when a resolver is built.
            tagged.forEach(db -> out.add(db.get()));
        }
        return filter(out, voidFloored);
    }

    /** Drops gravity blocks from a pool when void-floored. */
    private static List<Block> filter(List<Block> pool, boolean voidFloored) {
        List<Block> out = new ArrayList<>(pool.size());
        for (Block b : pool) {
            // Falling blocks are dropped only in void-floored worlds, where nothing sits beneath
            // them to hold them up.
            if (voidFloored && b instanceof FallingBlock) {
                continue;
            }
            out.add(b);
        }
        return out;
    }

    /** Drops ore and decorative blocks so a terrain-filling role stays bulk. */
    private static List<Block> bulkSafe(List<Block> pool) {
        List<Block> out = new ArrayList<>(pool.size());
        for (Block b : pool) {
            BlockState s = b.defaultBlockState();
            if (s.is(BlockTags.COAL_ORES)
                    || s.is(BlockTags.IRON_ORES)
                    || s.is(BlockTags.GOLD_ORES)
                    || s.is(BlockTags.DIAMOND_ORES)
                    || s.is(BlockTags.EMERALD_ORES)
                    || s.is(BlockTags.LAPIS_ORES)
                    || s.is(BlockTags.REDSTONE_ORES)
                    || s.is(BlockTags.COPPER_ORES)
                    || b == Blocks.QUARTZ_BLOCK
                    || b == Blocks.SMOOTH_QUARTZ
                    || b == Blocks.CHISELED_QUARTZ_BLOCK
                    || b == Blocks.QUARTZ_PILLAR
                    || b == Blocks.AMETHYST_BLOCK
                    || b == Blocks.BUDDING_AMETHYST
                    || b == Blocks.GLOWSTONE
                    || b == Blocks.SEA_LANTERN
                    || b == Blocks.GOLD_BLOCK
                    || b == Blocks.EMERALD_BLOCK
                    || b == Blocks.LAPIS_BLOCK
                    || b == Blocks.REDSTONE_BLOCK
                    || b == Blocks.ANCIENT_DEBRIS) {
                continue;
            }
            out.add(b);
        }
        // Never leave an empty pool that would starve a terrain role.
        return out.isEmpty() ? pool : out;
    }

    /** Bulk-block variant of {@link #bind}: ores and decorative blocks excluded. */
    private void bindBulk(Role role, RandomSource rng, List<Block> vanilla, List<Block> mod, float vanillaBias) {
        bind(role, rng, bulkSafe(vanilla), bulkSafe(mod), vanillaBias);
    }

    /**
     * Binds {@code role} to one block from either pool. When both pools have
     * blocks, the vanilla pool is chosen with probability {@code vanillaBias};
     * an empty pool defers to the other, and stone is used when both are empty.
     */
    private void bind(Role role, RandomSource rng, List<Block> vanillaPool, List<Block> modPool, float vanillaBias) {
        if (modPool.isEmpty() && vanillaPool.isEmpty()) {
            bound.put(role, Blocks.STONE.defaultBlockState());
            return;
        }
        List<Block> pool;
        if (modPool.isEmpty()) {
            pool = vanillaPool;
        } else if (vanillaPool.isEmpty()) {
            pool = modPool;
        } else {
            // When both pools have blocks, this extra float draw happens before the index draw, so
            // whether a pool is empty also shifts the later random picks.
            pool = rng.nextFloat() < vanillaBias ? vanillaPool : modPool;
        }
        bound.put(role, pool.get(rng.nextInt(pool.size())).defaultBlockState());
    }

    public BlockState get(Role role) {
        // Every role is bound in the constructor, so the stone default here only covers a role
        // that was never bound.
        return bound.getOrDefault(role, Blocks.STONE.defaultBlockState());
    }

    /** Looks up a role by its string key; unknown keys resolve to stone. */
    public BlockState byName(String role) {
        return switch (role) {
            // The key "soil" maps to SURFACE; "stone", "subsurface" and any unknown key all fall
            // through to STONE.
            case "soil" -> get(Role.SURFACE);
            case "accent" -> get(Role.ACCENT);
            case "light" -> get(Role.LIGHT);
            case "metal" -> get(Role.METAL);
            case "glass" -> get(Role.GLASS);
            case "filler" -> get(Role.FILLER);
            default -> get(Role.STONE);
        };
    }

    /**
     * Creates one resolver per biome in the recipe (at least one), each with
     * its own variant so the biomes draw different random block choices from
     * the same overall theme.
     */
    public static List<PaletteResolver> perBiome(DimensionRecipe recipe) {
        List<PaletteResolver> result = new ArrayList<>();
        // A recipe with no biomes still gets one resolver (variant 0), so index 0 is always
        // present.
        int count = Math.max(1, recipe.biomes().size());
        for (int i = 0; i < count; i++) {
            result.add(new PaletteResolver(recipe, i));
        }
        return result;
    }
}
