/*
 * Five fixed theme tables map a theme key to a list of vanilla blocks for one building role, and
 * five lookups read them. Every table uses the same five keys, so a lookup falls back only for a
 * key outside that set, and then returns that table's "earthlike" list. The maps and lists are
 * built with Map.of and List.of, so they are immutable and shared by every caller. A caller that
 * wants to add, remove or shuffle entries in place gets an UnsupportedOperationException and must
 * copy the list first.
 */
package net.galdetor.gateways.registry;

import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Static holder only: the private constructor prevents instances, and all data lives in the public
 * final maps below.
 */
public final class VanillaPalette {
    private VanillaPalette() { }

    /**
     * Base material per theme. A block may appear under several themes, such as DEEPSLATE in
     * "astral", "earthlike" and "celestial", so a block cannot be mapped back to a single theme.
     */
    public static final Map<String, List<Block>> STONE = Map.of(
            "astral", List.of(Blocks.END_STONE, Blocks.PURPUR_BLOCK, Blocks.CALCITE, Blocks.SMOOTH_BASALT, Blocks.DEEPSLATE, Blocks.TUFF, Blocks.END_STONE_BRICKS, Blocks.POLISHED_DEEPSLATE),
            "helllike", List.of(Blocks.NETHERRACK, Blocks.BASALT, Blocks.BLACKSTONE, Blocks.MAGMA_BLOCK, Blocks.NETHER_BRICKS, Blocks.RED_NETHER_BRICKS, Blocks.CRIMSON_NYLIUM, Blocks.WARPED_NYLIUM, Blocks.POLISHED_BLACKSTONE),
            "earthlike", List.of(Blocks.STONE, Blocks.ANDESITE, Blocks.GRANITE, Blocks.DIORITE, Blocks.DEEPSLATE, Blocks.TUFF, Blocks.CALCITE, Blocks.SANDSTONE, Blocks.MOSSY_COBBLESTONE, Blocks.PACKED_MUD),
            "fractal", List.of(Blocks.WHITE_CONCRETE, Blocks.BLACK_CONCRETE, Blocks.CYAN_CONCRETE, Blocks.MAGENTA_CONCRETE, Blocks.LIME_CONCRETE, Blocks.ORANGE_CONCRETE, Blocks.PURPLE_CONCRETE, Blocks.BLUE_CONCRETE, Blocks.BLACKSTONE),
            "celestial", List.of(Blocks.BASALT, Blocks.SMOOTH_BASALT, Blocks.BLACKSTONE, Blocks.POLISHED_BLACKSTONE, Blocks.DEEPSLATE, Blocks.NETHERRACK, Blocks.TUFF, Blocks.CALCITE)
    );

    /**
     * Top-layer blocks per theme. List lengths differ, from five for "celestial" to eleven for
     * "earthlike", so any index into a list must be bounded by that list's size rather than a
     * fixed count.
     */
    public static final Map<String, List<Block>> SURFACE = Map.of(
            "astral", List.of(Blocks.END_STONE, Blocks.GRAVEL, Blocks.CALCITE, Blocks.SMOOTH_BASALT, Blocks.MOSS_BLOCK, Blocks.PURPUR_BLOCK),
            "helllike", List.of(Blocks.NETHERRACK, Blocks.SOUL_SAND, Blocks.SOUL_SOIL, Blocks.CRIMSON_NYLIUM, Blocks.WARPED_NYLIUM, Blocks.BASALT, Blocks.MAGMA_BLOCK),
            "earthlike", List.of(Blocks.GRASS_BLOCK, Blocks.PODZOL, Blocks.COARSE_DIRT, Blocks.SAND, Blocks.RED_SAND, Blocks.GRAVEL, Blocks.MOSS_BLOCK, Blocks.MYCELIUM, Blocks.SNOW_BLOCK, Blocks.MUD, Blocks.CLAY),
            "fractal", List.of(Blocks.WHITE_WOOL, Blocks.MAGENTA_WOOL, Blocks.CYAN_WOOL, Blocks.LIME_WOOL, Blocks.BLACK_CONCRETE_POWDER, Blocks.WHITE_CONCRETE_POWDER),
            "celestial", List.of(Blocks.SAND, Blocks.GRAVEL, Blocks.SMOOTH_QUARTZ, Blocks.BLACK_CONCRETE_POWDER, Blocks.BASALT)
    );

    /**
     * Decorative blocks per theme. The "celestial" list includes LAVA, so picks from this table
     * are not always solid blocks.
     */
    public static final Map<String, List<Block>> ACCENT = Map.of(
            "astral", List.of(Blocks.AMETHYST_BLOCK, Blocks.BUDDING_AMETHYST, Blocks.PURPUR_PILLAR, Blocks.CHISELED_QUARTZ_BLOCK, Blocks.CRYING_OBSIDIAN),
            "helllike", List.of(Blocks.MAGMA_BLOCK, Blocks.NETHER_QUARTZ_ORE, Blocks.NETHER_GOLD_ORE, Blocks.GILDED_BLACKSTONE, Blocks.CHISELED_NETHER_BRICKS, Blocks.BONE_BLOCK),
            "earthlike", List.of(Blocks.COPPER_BLOCK, Blocks.OXIDIZED_COPPER, Blocks.IRON_ORE, Blocks.COAL_ORE, Blocks.AMETHYST_BLOCK, Blocks.CHISELED_SANDSTONE),
            "fractal", List.of(Blocks.REDSTONE_BLOCK, Blocks.LAPIS_BLOCK, Blocks.EMERALD_BLOCK, Blocks.GOLD_BLOCK, Blocks.MAGENTA_GLAZED_TERRACOTTA, Blocks.CYAN_GLAZED_TERRACOTTA),
            "celestial", List.of(Blocks.GLOWSTONE, Blocks.SHROOMLIGHT, Blocks.MAGMA_BLOCK, Blocks.OCHRE_FROGLIGHT, Blocks.SEA_LANTERN, Blocks.LAVA)
    );

    /**
     * Light sources per theme, with five entries in every list. Some entries, such as END_ROD and
     * AMETHYST_CLUSTER, are not full cubes.
     */
    public static final Map<String, List<Block>> LIGHT = Map.of(
            "astral", List.of(Blocks.SEA_LANTERN, Blocks.END_ROD, Blocks.GLOWSTONE, Blocks.AMETHYST_CLUSTER, Blocks.PEARLESCENT_FROGLIGHT),
            "helllike", List.of(Blocks.GLOWSTONE, Blocks.SHROOMLIGHT, Blocks.MAGMA_BLOCK, Blocks.OCHRE_FROGLIGHT, Blocks.LAVA),
            "earthlike", List.of(Blocks.GLOWSTONE, Blocks.SEA_LANTERN, Blocks.SHROOMLIGHT, Blocks.VERDANT_FROGLIGHT, Blocks.JACK_O_LANTERN),
            "fractal", List.of(Blocks.SEA_LANTERN, Blocks.GLOWSTONE, Blocks.REDSTONE_LAMP, Blocks.OCHRE_FROGLIGHT, Blocks.PEARLESCENT_FROGLIGHT),
            "celestial", List.of(Blocks.GLOWSTONE, Blocks.SEA_LANTERN, Blocks.SHROOMLIGHT, Blocks.END_ROD, Blocks.PEARLESCENT_FROGLIGHT)
    );

    /**
     * Frame blocks per theme; IRON_BLOCK appears in all five lists.
     */
    public static final Map<String, List<Block>> FRAME = Map.of(
            "astral", List.of(Blocks.PURPUR_PILLAR, Blocks.QUARTZ_PILLAR, Blocks.END_STONE_BRICKS, Blocks.POLISHED_DEEPSLATE, Blocks.IRON_BLOCK),
            "helllike", List.of(Blocks.NETHER_BRICKS, Blocks.POLISHED_BLACKSTONE_BRICKS, Blocks.IRON_BLOCK, Blocks.COPPER_BLOCK, Blocks.BONE_BLOCK),
            "earthlike", List.of(Blocks.STONE_BRICKS, Blocks.OAK_LOG, Blocks.SPRUCE_LOG, Blocks.COBBLESTONE, Blocks.IRON_BLOCK, Blocks.BRICKS),
            "fractal", List.of(Blocks.QUARTZ_PILLAR, Blocks.IRON_BLOCK, Blocks.POLISHED_BLACKSTONE, Blocks.WHITE_CONCRETE, Blocks.BLACK_CONCRETE),
            "celestial", List.of(Blocks.QUARTZ_PILLAR, Blocks.IRON_BLOCK, Blocks.POLISHED_BLACKSTONE, Blocks.SMOOTH_QUARTZ, Blocks.COPPER_BLOCK)
    );

    /**
     * Each accessor reads its own table and falls back to that table's "earthlike" entry. For
     * example, stone("void") returns the list starting with STONE and ANDESITE, while
     * stone("astral") returns the astral list. The result is the stored list itself, not a copy.
     */
    public static List<Block> stone(String key) { return STONE.getOrDefault(key, STONE.get("earthlike")); }
    public static List<Block> surface(String key) { return SURFACE.getOrDefault(key, SURFACE.get("earthlike")); }
    public static List<Block> accent(String key) { return ACCENT.getOrDefault(key, ACCENT.get("earthlike")); }
    public static List<Block> light(String key) { return LIGHT.getOrDefault(key, LIGHT.get("earthlike")); }
    public static List<Block> frame(String key) { return FRAME.getOrDefault(key, FRAME.get("earthlike")); }
}
