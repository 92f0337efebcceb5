// Stand-in of the game's net.minecraft.world.level.block.Blocks for running the mod here.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

// The vanilla blocks the mod names, each registered as minecraft:<name> (air first).
// WATER and LAVA are plain blocks whose states carry the matching fluid (see BlockState.getFluidState).
public class Blocks {
    /**
     * Every block here has one state, since none adds properties, so state numbers follow this
     * declaration order and do not match the game's; in the game logs, pillars, basalt and bone
     * blocks have an axis, end rods, amethyst clusters, glazed terracotta and jack o'lanterns a
     * facing, and grass blocks, mycelium and podzol a snowy flag.
     */
    public static final Block AIR = register("air",
            new Block(Properties.of().forceSolidOff()));
    public static final Block AMETHYST_BLOCK = register("amethyst_block",
            new Block(Properties.of()));
    public static final Block AMETHYST_CLUSTER = register("amethyst_cluster",
            new Block(Properties.of().forceSolidOff()));
    public static final Block ANCIENT_DEBRIS = register("ancient_debris",
            new Block(Properties.of()));
    public static final Block ANDESITE = register("andesite",
            new Block(Properties.of()));
    public static final Block BASALT = register("basalt",
            new Block(Properties.of()));
    public static final Block BEDROCK = register("bedrock",
            new Block(Properties.of()));
    public static final Block BLACKSTONE = register("blackstone",
            new Block(Properties.of()));
    public static final Block BLACK_CONCRETE = register("black_concrete",
            new Block(Properties.of()));
    /**
     * The game's concrete powder turns into concrete on touching water; this falling block does
     * not.
     */
    public static final Block BLACK_CONCRETE_POWDER = register("black_concrete_powder",
            new FallingBlock(Properties.of()) { });
    public static final Block BLUE_CONCRETE = register("blue_concrete",
            new Block(Properties.of()));
    public static final Block BONE_BLOCK = register("bone_block",
            new Block(Properties.of()));
    public static final Block BRICKS = register("bricks",
            new Block(Properties.of()));
    /**
     * The game's budding amethyst grows clusters on random ticks; this plain block does not.
     */
    public static final Block BUDDING_AMETHYST = register("budding_amethyst",
            new Block(Properties.of()));
    public static final Block CALCITE = register("calcite",
            new Block(Properties.of()));
    public static final Block CHEST = register("chest",
            new ChestBlock(Properties.of()));
    public static final Block CHISELED_NETHER_BRICKS = register("chiseled_nether_bricks",
            new Block(Properties.of()));
    public static final Block CHISELED_QUARTZ_BLOCK = register("chiseled_quartz_block",
            new Block(Properties.of()));
    public static final Block CHISELED_SANDSTONE = register("chiseled_sandstone",
            new Block(Properties.of()));
    public static final Block CLAY = register("clay",
            new Block(Properties.of()));
    public static final Block COAL_ORE = register("coal_ore",
            new Block(Properties.of()));
    public static final Block COARSE_DIRT = register("coarse_dirt",
            new Block(Properties.of()));
    public static final Block DIRT = register("dirt",
            new Block(Properties.of()));
    public static final Block COBBLESTONE = register("cobblestone",
            new Block(Properties.of()));
    public static final Block COPPER_BLOCK = register("copper_block",
            new Block(Properties.of()));
    public static final Block CRIMSON_NYLIUM = register("crimson_nylium",
            new Block(Properties.of()));
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian",
            new Block(Properties.of()));
    public static final Block CYAN_CONCRETE = register("cyan_concrete",
            new Block(Properties.of()));
    public static final Block CYAN_GLAZED_TERRACOTTA = register("cyan_glazed_terracotta",
            new Block(Properties.of()));
    public static final Block CYAN_WOOL = register("cyan_wool",
            new Block(Properties.of()));
    public static final Block DEEPSLATE = register("deepslate",
            new Block(Properties.of()));
    public static final Block DIORITE = register("diorite",
            new Block(Properties.of()));
    public static final Block EMERALD_BLOCK = register("emerald_block",
            new Block(Properties.of()));
    public static final Block END_ROD = register("end_rod",
            new Block(Properties.of().forceSolidOff()));
    public static final Block END_STONE = register("end_stone",
            new Block(Properties.of()));
    public static final Block END_STONE_BRICKS = register("end_stone_bricks",
            new Block(Properties.of()));
    public static final Block GILDED_BLACKSTONE = register("gilded_blackstone",
            new Block(Properties.of()));
    public static final Block GLOWSTONE = register("glowstone",
            new Block(Properties.of()));
    public static final Block GOLD_BLOCK = register("gold_block",
            new Block(Properties.of()));
    public static final Block GRANITE = register("granite",
            new Block(Properties.of()));
    /**
     * The game's grass block spreads onto nearby dirt on random ticks; nothing here does.
     */
    public static final Block GRASS_BLOCK = register("grass_block",
            new Block(Properties.of()));
    public static final Block GRAVEL = register("gravel",
            new FallingBlock(Properties.of()) { });
    public static final Block IRON_BLOCK = register("iron_block",
            new Block(Properties.of()));
    public static final Block IRON_ORE = register("iron_ore",
            new Block(Properties.of()));
    public static final Block JACK_O_LANTERN = register("jack_o_lantern",
            new Block(Properties.of()));
    public static final Block LAPIS_BLOCK = register("lapis_block",
            new Block(Properties.of()));
    /**
     * In the game water and lava carry a level property with sixteen values; here each has one
     * state.
     */
    public static final Block LAVA = register("lava",
            new Block(Properties.of().forceSolidOff()));
    public static final Block LIME_CONCRETE = register("lime_concrete",
            new Block(Properties.of()));
    public static final Block LIME_WOOL = register("lime_wool",
            new Block(Properties.of()));
    public static final Block MAGENTA_CONCRETE = register("magenta_concrete",
            new Block(Properties.of()));
    public static final Block MAGENTA_GLAZED_TERRACOTTA = register("magenta_glazed_terracotta",
            new Block(Properties.of()));
    public static final Block MAGENTA_WOOL = register("magenta_wool",
            new Block(Properties.of()));
    /**
     * The game's magma block hurts entities standing on it; this plain block does not.
     */
    public static final Block MAGMA_BLOCK = register("magma_block",
            new Block(Properties.of()));
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone",
            new Block(Properties.of()));
    public static final Block MOSS_BLOCK = register("moss_block",
            new Block(Properties.of()));
    public static final Block MUD = register("mud",
            new Block(Properties.of()));
    public static final Block MYCELIUM = register("mycelium",
            new Block(Properties.of()));
    public static final Block NETHERRACK = register("netherrack",
            new Block(Properties.of()));
    public static final Block NETHER_BRICKS = register("nether_bricks",
            new Block(Properties.of()));
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore",
            new Block(Properties.of()));
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore",
            new Block(Properties.of()));
    public static final Block OAK_LOG = register("oak_log",
            new Block(Properties.of()));
    public static final Block OBSIDIAN = register("obsidian",
            new Block(Properties.of()));
    public static final Block OCHRE_FROGLIGHT = register("ochre_froglight",
            new Block(Properties.of()));
    public static final Block ORANGE_CONCRETE = register("orange_concrete",
            new Block(Properties.of()));
    public static final Block OXIDIZED_COPPER = register("oxidized_copper",
            new Block(Properties.of()));
    public static final Block PACKED_MUD = register("packed_mud",
            new Block(Properties.of()));
    public static final Block PEARLESCENT_FROGLIGHT = register("pearlescent_froglight",
            new Block(Properties.of()));
    public static final Block PODZOL = register("podzol",
            new Block(Properties.of()));
    public static final Block POLISHED_BLACKSTONE = register("polished_blackstone",
            new Block(Properties.of()));
    public static final Block POLISHED_BLACKSTONE_BRICKS = register("polished_blackstone_bricks",
            new Block(Properties.of()));
    public static final Block POLISHED_DEEPSLATE = register("polished_deepslate",
            new Block(Properties.of()));
    public static final Block PURPLE_CONCRETE = register("purple_concrete",
            new Block(Properties.of()));
    public static final Block PURPUR_BLOCK = register("purpur_block",
            new Block(Properties.of()));
    public static final Block PURPUR_PILLAR = register("purpur_pillar",
            new Block(Properties.of()));
    public static final Block QUARTZ_BLOCK = register("quartz_block",
            new Block(Properties.of()));
    public static final Block QUARTZ_PILLAR = register("quartz_pillar",
            new Block(Properties.of()));
    public static final Block REDSTONE_BLOCK = register("redstone_block",
            new Block(Properties.of()));
    /**
     * The game's lamp has a lit property switched by redstone; here it has one state.
     */
    public static final Block REDSTONE_LAMP = register("redstone_lamp",
            new Block(Properties.of()));
    public static final Block RED_NETHER_BRICKS = register("red_nether_bricks",
            new Block(Properties.of()));
    public static final Block RED_SAND = register("red_sand",
            new FallingBlock(Properties.of()) { });
    public static final Block SAND = register("sand",
            new FallingBlock(Properties.of()) { });
    public static final Block SANDSTONE = register("sandstone",
            new Block(Properties.of()));
    public static final Block SEA_LANTERN = register("sea_lantern",
            new Block(Properties.of()));
    public static final Block SHROOMLIGHT = register("shroomlight",
            new Block(Properties.of()));
    public static final Block SMOOTH_BASALT = register("smooth_basalt",
            new Block(Properties.of()));
    public static final Block SMOOTH_QUARTZ = register("smooth_quartz",
            new Block(Properties.of()));
    public static final Block SNOW_BLOCK = register("snow_block",
            new Block(Properties.of()));
    public static final Block SOUL_SAND = register("soul_sand",
            new Block(Properties.of()));
    public static final Block SOUL_SOIL = register("soul_soil",
            new Block(Properties.of()));
    /**
     * The game's spawner has a block entity that spawns mobs; this plain block has none.
     */
    public static final Block SPAWNER = register("spawner",
            new Block(Properties.of()));
    public static final Block SPRUCE_LOG = register("spruce_log",
            new Block(Properties.of()));
    public static final Block STONE = register("stone",
            new Block(Properties.of()));
    public static final Block STONE_BRICKS = register("stone_bricks",
            new Block(Properties.of()));
    public static final Block TUFF = register("tuff",
            new Block(Properties.of()));
    public static final Block VERDANT_FROGLIGHT = register("verdant_froglight",
            new Block(Properties.of()));
    public static final Block WARPED_NYLIUM = register("warped_nylium",
            new Block(Properties.of()));
    public static final Block WATER = register("water",
            new Block(Properties.of().forceSolidOff()));
    public static final Block WHITE_CONCRETE = register("white_concrete",
            new Block(Properties.of()));
    public static final Block WHITE_CONCRETE_POWDER = register("white_concrete_powder",
            new FallingBlock(Properties.of()) { });
    public static final Block WHITE_WOOL = register("white_wool",
            new Block(Properties.of()));

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, name, block);
    }
}
