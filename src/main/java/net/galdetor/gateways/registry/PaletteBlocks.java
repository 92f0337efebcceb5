/*
 * Registers a fixed set of plain blocks through the shared ModBlocks.BLOCKS deferred register and
 * indexes the returned handles two ways for other code to look up. bootstrap calls reg once per
 * block in a fixed sequence. reg builds block properties from the light, hardness and sound
 * arguments and hands them to the register. It then appends the returned handle to its family's
 * list in BY_ARCHETYPE and to its family:category list in BY_CATEGORY. The two maps are the only
 * state; they are filled only through bootstrap, so they stay empty until it runs and then list
 * handles in call order. bootstrap must run while the deferred register still accepts new entries,
 * before its registration event fires.
 */
package net.galdetor.gateways.registry;

import java.util.Map;

import net.minecraft.world.level.block.Block;

/**
 * The block palette: simple registry blocks, each with its own light level,
 * hardness and sound, grouped by archetype.
 */
public final class PaletteBlocks {
	/**
	 * The constructor is private and empty, so the class cannot be created from outside; callers
	 * use the static maps and bootstrap directly.
	 */
	private PaletteBlocks() {}

	/** All palette blocks grouped by archetype. */
	public static final Map<String, java.util.List<net.neoforged.neoforge.registries.DeferredBlock<Block>>>
			BY_ARCHETYPE = new java.util.LinkedHashMap<>();

	/** Palette blocks grouped by category. */
	public static final Map<String, java.util.List<net.neoforged.neoforge.registries.DeferredBlock<Block>>>
			BY_CATEGORY = new java.util.LinkedHashMap<>();

	/**
	 * Registers one simple block under the given name and records it in BY_ARCHETYPE under
	 * family and in BY_CATEGORY under family:category. The name becomes the registry path, so it
	 * must be unique across every call, not just within one family.
	 */
	private static net.neoforged.neoforge.registries.DeferredBlock<Block> reg(
			String family, String category, String name,
			int light, float hardness, net.minecraft.world.level.block.SoundType sound) {
		// Blast resistance is 1.5 times hardness but never below 3.0, so the floor wins for any
		// hardness up to 2.0. For example, 0.6 gives max(0.9, 3.0) = 3.0, exactly 2.0 gives 3.0
		// either way, 3.4 gives 5.1 and 8.0 gives 12.0. The light lambda ignores the state, so the
		// block emits the same level in every state. Map colour and push reaction are the same for
		// every palette block; only light, hardness and sound vary per call. The call returns a
		// DeferredBlock handle at once, and the Block itself is built later when the register
		// fires.
		var block = ModBlocks.BLOCKS.registerSimpleBlock(name, net.minecraft.world.level.block.state.BlockBehaviour.Properties.of()
				.strength(hardness, Math.max(hardness * 1.5f, 3.0f))
				.lightLevel(s -> light)
				.sound(sound)
				.mapColor(net.minecraft.world.level.material.MapColor.COLOR_GRAY)
				.pushReaction(net.minecraft.world.level.material.PushReaction.NORMAL));
		// computeIfAbsent creates a family's list on that family's first block, so a family key
		// exists only once something was registered under it. Because the map is a LinkedHashMap,
		// family keys iterate in first-seen order, which with the calls below is astral, helllike,
		// earthlike, fractal, celestial. Keys are the exact strings passed, so "Astral" would
		// start a separate list.
		BY_ARCHETYPE.computeIfAbsent(family, k -> new java.util.ArrayList<>()).add(block);
		// The key joins family and category with a colon, so reg("helllike", "LIGHT",
		// "magma_slag", ...) files the handle under "helllike:LIGHT". A pair that no call uses,
		// such as astral with FOLIAGE, has no key at all, and a get for it returns null rather
		// than an empty list.
		BY_CATEGORY.computeIfAbsent(family + ":" + category, k -> new java.util.ArrayList<>()).add(block);
		// The same handle now sits in both maps; bootstrap ignores the return value, so within
		// this class the maps are the only place the handles are kept.
		return block;
	}

	/** Registers every palette block. */
	public static void bootstrap() {
		// The calls run top to bottom, and that order is the order of every list and of both maps'
		// keys, so moving a line changes list positions. voidstone's hardness 1.6 gives 2.4, which
		// the floor raises to 3.0.
		reg("astral", "STONE", "voidstone", 0, 1.6f, net.minecraft.world.level.block.SoundType.STONE);
		reg("astral", "STONE", "astral_shale", 0, 1.4f, net.minecraft.world.level.block.SoundType.STONE);
		reg("astral", "DIRT", "pale_regolith", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("astral", "STONE", "drifting_chalk", 0, 0.9f, net.minecraft.world.level.block.SoundType.STONE);
		// This is the first astral block with nonzero light. Every light argument in this method
		// lies in the game's 0 to 15 range, and each applies to all states of its block.
		reg("astral", "STONE", "starlit_basalt", 2, 1.8f, net.minecraft.world.level.block.SoundType.BASALT);
		// Hardness 2.2 is just past the 2.0 break-even, so resistance becomes 3.3 instead of the
		// 3.0 floor.
		reg("astral", "LIGHT", "prismatic_geode", 10, 2.2f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("astral", "DIRT", "hollow_pumice", 0, 0.7f, net.minecraft.world.level.block.SoundType.TUFF);
		reg("astral", "STONE", "violet_crust", 0, 1.5f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		// Hardness 3.5 gives resistance 3.5 × 1.5 = 5.25.
		reg("astral", "METAL", "asteroid_iron", 0, 3.5f, net.minecraft.world.level.block.SoundType.METAL);
		reg("astral", "DIRT", "frozen_dust", 0, 0.5f, net.minecraft.world.level.block.SoundType.SNOW);
		reg("astral", "STONE", "echo_stone", 3, 1.7f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("astral", "STONE", "nullrock", 0, 2.4f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		// The category only chooses the BY_CATEGORY list and sets no properties. This GLASS entry
		// gets amethyst sounds and light 7 purely from its own arguments, and like every palette
		// block it is a plain full block with no occlusion or collision changes.
		reg("astral", "GLASS", "gravity_shard", 7, 1.2f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("astral", "STONE", "pearl_matrix", 5, 2.0f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("astral", "STONE", "cold_slag", 0, 2.1f, net.minecraft.world.level.block.SoundType.STONE);
		reg("astral", "STONE", "silent_marble", 0, 1.9f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("astral", "DIRT", "tethered_root", 0, 1.0f, net.minecraft.world.level.block.SoundType.WOOD);
		reg("astral", "DIRT", "spore_lichen_block", 4, 0.4f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("astral", "GLASS", "orbital_ice", 0, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
		reg("astral", "GLASS", "meteoric_glass", 0, 0.4f, net.minecraft.world.level.block.SoundType.GLASS);
		reg("astral", "STONE", "dim_quartzite", 0, 1.6f, net.minecraft.world.level.block.SoundType.STONE);
		// Sand sounds change only the sound set. As a plain Block from registerSimpleBlock, this
		// block does not fall under gravity, and neither does any other palette block.
		reg("astral", "DIRT", "suspended_sand", 0, 0.5f, net.minecraft.world.level.block.SoundType.SAND);
		reg("astral", "METAL", "warp_veins", 8, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("astral", "DIRT", "husk_coral", 1, 0.8f, net.minecraft.world.level.block.SoundType.CORAL_BLOCK);
		reg("astral", "DIRT", "ashen_moss_block", 0, 0.3f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("astral", "STONE", "waning_flint", 0, 2.2f, net.minecraft.world.level.block.SoundType.STONE);
		reg("astral", "STONE", "frost_chalk", 0, 1.4f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("astral", "STONE", "rift_scree", 0, 1.4f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("astral", "STONE", "pale_stone", 0, 1.8f, net.minecraft.world.level.block.SoundType.TUFF);
		// Hardness 2.8 gives 2.8 × 1.5 = 4.2, the highest resistance among astral STONE entries;
		// the next two lines repeat that hardness with other sounds.
		reg("astral", "STONE", "quiet_silt", 0, 2.8f, net.minecraft.world.level.block.SoundType.STONE);
		reg("astral", "STONE", "orbit_silt", 0, 2.8f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("astral", "STONE", "orbit_chalk", 0, 2.8f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("astral", "STONE", "ember_chalk", 0, 1.8f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("astral", "STONE", "drift_till", 0, 2.8f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("astral", "STONE", "hollow_till", 0, 2.2f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("astral", "STONE", "hollow_crust", 0, 2.8f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("astral", "STONE", "orbit_stone", 0, 1.4f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("astral", "STONE", "lunar_till", 0, 1.8f, net.minecraft.world.level.block.SoundType.STONE);
		reg("astral", "STONE", "silent_stone", 0, 1.8f, net.minecraft.world.level.block.SoundType.CALCITE);
		// The astral DIRT entries from here share hardness 0.6, so all get resistance 3.0 from the
		// floor. They differ only in sound, which affects step, place and break sounds, not
		// behaviour.
		reg("astral", "DIRT", "orbit_flint", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("astral", "DIRT", "waning_shale", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("astral", "DIRT", "shoal_gravel", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("astral", "DIRT", "husk_clay", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("astral", "DIRT", "drift_dust", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("astral", "DIRT", "rift_chalk", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("astral", "DIRT", "rift_silt", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("astral", "DIRT", "grey_gravel", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("astral", "DIRT", "husk_crust", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("astral", "DIRT", "silent_chalk", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		// All astral ALIEN entries use hardness 1.5, so 1.5 × 1.5 = 2.25 is lifted to 3.0. Light
		// of 0, 3 or 6 is the only other difference in this run.
		reg("astral", "ALIEN", "orbit_marble", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("astral", "ALIEN", "husk_slate", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("astral", "ALIEN", "waning_dust", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("astral", "ALIEN", "hollow_basalt", 3, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("astral", "ALIEN", "frost_shale", 3, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("astral", "ALIEN", "shoal_crust", 3, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("astral", "ALIEN", "waning_slate", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		// Light 15 is the top of the 0 to 15 range. Hardness 1.4 gives 2.1, so these LIGHT entries
		// also sit on the 3.0 floor.
		reg("astral", "LIGHT", "still_dust", 15, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("astral", "LIGHT", "still_loess", 9, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("astral", "LIGHT", "lunar_loess", 11, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("astral", "LIGHT", "shoal_chalk", 13, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		// Metal entries at hardness 3.4 get resistance 5.1, well above the floor.
		reg("astral", "METAL", "rift_marble", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		reg("astral", "METAL", "pearl_chalk", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		reg("astral", "METAL", "frost_stone", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		// Both GLASS entries have hardness 0.5 and resistance 3.0; only light (0 here, 4 on the
		// next line) separates them.
		reg("astral", "GLASS", "pearl_clay", 0, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
		reg("astral", "GLASS", "drift_scree", 4, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
		// A new family string starts a new BY_ARCHETYPE list. helllike becomes the second key, and
		// its first category seen is STONE, so "helllike:STONE" is its first BY_CATEGORY key.
		reg("helllike", "STONE", "scorched_basalt", 0, 1.8f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("helllike", "DIRT", "sulfur_crust", 0, 0.9f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "LIGHT", "magma_slag", 10, 1.6f, net.minecraft.world.level.block.SoundType.NETHERRACK);
		reg("helllike", "STONE", "cinder_shale", 0, 1.3f, net.minecraft.world.level.block.SoundType.NETHERRACK);
		reg("helllike", "STONE", "brimstone_block", 2, 1.5f, net.minecraft.world.level.block.SoundType.NETHERRACK);
		reg("helllike", "DIRT", "ash_pack", 0, 0.5f, net.minecraft.world.level.block.SoundType.SAND);
		// Hardness 2.0 is exactly the break-even: 2.0 × 1.5 = 3.0 equals the floor.
		reg("helllike", "GLASS", "obsidian_glass", 0, 2.0f, net.minecraft.world.level.block.SoundType.GLASS);
		reg("helllike", "DIRT", "carbon_scab", 0, 1.7f, net.minecraft.world.level.block.SoundType.NETHERRACK);
		reg("helllike", "DIRT", "ember_gravel", 5, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("helllike", "DIRT", "venus_regolith", 0, 0.7f, net.minecraft.world.level.block.SoundType.SAND);
		reg("helllike", "LIGHT", "pyroclast", 7, 2.0f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("helllike", "STONE", "bloodstone", 0, 2.2f, net.minecraft.world.level.block.SoundType.NETHERRACK);
		reg("helllike", "STONE", "smoldering_clay", 3, 1.0f, net.minecraft.world.level.block.SoundType.MUD);
		// METAL is again just the grouping key: this entry has light 11 and stone sounds, and
		// hardness 2.4 gives 3.6.
		reg("helllike", "METAL", "fumarole_vent", 11, 2.4f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "DIRT", "char_bone_block", 0, 1.4f, net.minecraft.world.level.block.SoundType.BONE_BLOCK);
		reg("helllike", "METAL", "rust_plate", 0, 3.2f, net.minecraft.world.level.block.SoundType.METAL);
		// The slime-block sound gives only sounds; a simple block has none of the vanilla slime
		// block's bouncing or sticking.
		reg("helllike", "DIRT", "acid_crust", 6, 1.1f, net.minecraft.world.level.block.SoundType.SLIME_BLOCK);
		// Hardness 2.6 gives 3.9; light 14 is one step below the maximum.
		reg("helllike", "LIGHT", "molten_seam", 14, 2.6f, net.minecraft.world.level.block.SoundType.NETHERRACK);
		reg("helllike", "DIRT", "tar_pit_block", 0, 1.2f, net.minecraft.world.level.block.SoundType.SLIME_BLOCK);
		reg("helllike", "STONE", "heat_cracked_stone", 0, 1.9f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "STONE", "scoria", 0, 1.6f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("helllike", "STONE", "searing_sandstone", 0, 1.1f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "STONE", "cinnabar_block", 4, 2.3f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("helllike", "GLASS", "smog_glass", 0, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
		// This is the only helllike FOLIAGE call, so the "helllike:FOLIAGE" list holds just this
		// handle. Hardness 0.4 still yields resistance 3.0.
		reg("helllike", "FOLIAGE", "infernal_thatch", 3, 0.4f, net.minecraft.world.level.block.SoundType.GRASS);
		reg("helllike", "STONE", "blister_cake", 0, 2.2f, net.minecraft.world.level.block.SoundType.TUFF);
		reg("helllike", "STONE", "pyre_crust", 0, 1.4f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "STONE", "rust_brick", 0, 2.2f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "STONE", "molten_scoria", 0, 2.2f, net.minecraft.world.level.block.SoundType.TUFF);
		reg("helllike", "STONE", "pyre_sediment", 0, 1.4f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "STONE", "scorched_slab", 0, 2.2f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("helllike", "STONE", "seared_clinker", 0, 2.8f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("helllike", "STONE", "cauldron_stone", 0, 2.2f, net.minecraft.world.level.block.SoundType.TUFF);
		reg("helllike", "STONE", "pyre_gravel", 0, 2.8f, net.minecraft.world.level.block.SoundType.TUFF);
		reg("helllike", "STONE", "cauldron_crust", 0, 1.8f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("helllike", "STONE", "fume_slab", 0, 2.8f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("helllike", "STONE", "blister_scoria", 0, 2.8f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("helllike", "STONE", "char_crust", 0, 2.8f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("helllike", "STONE", "molten_slab", 0, 2.8f, net.minecraft.world.level.block.SoundType.CALCITE);
		// In this helllike DIRT run every entry has hardness 0.6 and no light, so the entries
		// differ only by sound.
		reg("helllike", "DIRT", "kiln_ash", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("helllike", "DIRT", "sulphur_clinker", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("helllike", "DIRT", "blister_brick", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("helllike", "DIRT", "sulphur_brick", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("helllike", "DIRT", "smelt_cake", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("helllike", "DIRT", "sulphur_till", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("helllike", "DIRT", "rust_grit", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("helllike", "DIRT", "rust_cake", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("helllike", "DIRT", "cauldron_scale", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("helllike", "DIRT", "char_grit", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		// In this helllike ALIEN run, rust_scoria is the only entry at light 0; the rest emit 6.
		reg("helllike", "ALIEN", "slag_sediment", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "ALIEN", "kiln_grit", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "ALIEN", "rust_scoria", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "ALIEN", "rust_sediment", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "ALIEN", "blister_slab", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "ALIEN", "sulphur_grit", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("helllike", "ALIEN", "molten_scale", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		// These helllike LIGHT entries use hardness 1.4, giving 2.1, which the floor raises to
		// 3.0.
		reg("helllike", "LIGHT", "smelt_clinker", 11, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("helllike", "LIGHT", "seared_sediment", 9, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("helllike", "LIGHT", "fume_scale", 11, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("helllike", "LIGHT", "pyre_clinker", 9, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("helllike", "METAL", "char_cake", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		reg("helllike", "METAL", "slag_scoria", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		reg("helllike", "METAL", "furnace_scale", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		// The hardness 0.5 GLASS entries get the 3.0 floor; slag_cake adds light 4.
		reg("helllike", "GLASS", "kiln_brick", 0, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
		reg("helllike", "GLASS", "slag_cake", 4, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
		// earthlike becomes the third family key. Its first call is DIRT, so "earthlike:DIRT"
		// precedes "earthlike:STONE" in BY_CATEGORY order.
		reg("earthlike", "DIRT", "alien_loam", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("earthlike", "DIRT", "teal_grass_block", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRASS);
		reg("earthlike", "DIRT", "ochre_sand", 0, 0.5f, net.minecraft.world.level.block.SoundType.SAND);
		reg("earthlike", "STONE", "pale_granite", 0, 1.7f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "STONE", "xeno_clay", 0, 0.8f, net.minecraft.world.level.block.SoundType.MUD);
		reg("earthlike", "DIRT", "fern_turf", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRASS);
		reg("earthlike", "STONE", "silt_stone", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "DIRT", "mineral_mud", 0, 0.7f, net.minecraft.world.level.block.SoundType.MUD);
		// As a simple block, bluewood_log has a single state with no axis property. It is filed
		// under DIRT, and its hardness 2.0 gives exactly 3.0.
		reg("earthlike", "DIRT", "bluewood_log", 0, 2.0f, net.minecraft.world.level.block.SoundType.WOOD);
		// A plain full block has no decay or distance state, so this entry lacks leaf behaviour
		// and occludes like any full cube.
		reg("earthlike", "FOLIAGE", "bluewood_leaves", 0, 0.3f, net.minecraft.world.level.block.SoundType.GRASS);
		reg("earthlike", "DIRT", "violet_bloom_block", 3, 0.5f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("earthlike", "STONE", "river_cobble", 0, 1.9f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "DIRT", "peat_block", 0, 0.6f, net.minecraft.world.level.block.SoundType.MUD);
		reg("earthlike", "DIRT", "saltflat", 0, 0.7f, net.minecraft.world.level.block.SoundType.SAND);
		reg("earthlike", "STONE", "chalk_cliff", 0, 1.3f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("earthlike", "DIRT", "redwood_bark", 0, 2.2f, net.minecraft.world.level.block.SoundType.WOOD);
		reg("earthlike", "STONE", "mossy_shale", 0, 1.6f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "DIRT", "tundra_lichen", 0, 0.4f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("earthlike", "STONE", "copper_nodule_stone", 0, 2.0f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "FOLIAGE", "reed_thatch", 0, 0.4f, net.minecraft.world.level.block.SoundType.GRASS);
		reg("earthlike", "STONE", "dune_sandstone", 0, 1.2f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "DIRT", "jungle_humus", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("earthlike", "DIRT", "frostbound_dirt", 0, 0.7f, net.minecraft.world.level.block.SoundType.SNOW);
		// Coral sounds only; a simple block has no coral drying logic. Light 2 holds in every
		// state.
		reg("earthlike", "DIRT", "coral_shelf", 2, 1.0f, net.minecraft.world.level.block.SoundType.CORAL_BLOCK);
		// Hardness 0.9 gives 1.35, raised to 3.0, while light 6 makes it a GLASS entry that also
		// glows.
		reg("earthlike", "GLASS", "amber_resin_block", 6, 0.9f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("earthlike", "STONE", "peat_granite", 0, 1.8f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("earthlike", "STONE", "loam_granite", 0, 2.2f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("earthlike", "STONE", "highland_cobble", 0, 1.4f, net.minecraft.world.level.block.SoundType.CALCITE);
		// Hardness 2.8 gives 4.2, the highest earthlike STONE resistance.
		reg("earthlike", "STONE", "chalk_shale", 0, 2.8f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("earthlike", "STONE", "cliff_marl", 0, 1.4f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("earthlike", "STONE", "boulder_soil", 0, 1.8f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "STONE", "pebble_dirt", 0, 2.8f, net.minecraft.world.level.block.SoundType.TUFF);
		reg("earthlike", "STONE", "clay_turf", 0, 2.2f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "STONE", "tundra_shale", 0, 2.2f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("earthlike", "STONE", "tundra_cobble", 0, 2.2f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("earthlike", "STONE", "boulder_loam", 0, 2.8f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("earthlike", "STONE", "mossy_turf", 0, 2.8f, net.minecraft.world.level.block.SoundType.TUFF);
		reg("earthlike", "STONE", "fern_stone", 0, 1.4f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("earthlike", "STONE", "boulder_stone", 0, 2.2f, net.minecraft.world.level.block.SoundType.BASALT);
		// The earthlike DIRT run has hardness 0.6 throughout. Grouping follows the category
		// argument, not the name, so highland_stone and meadow_granite land in "earthlike:DIRT".
		reg("earthlike", "DIRT", "peat_humus", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("earthlike", "DIRT", "highland_stone", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("earthlike", "DIRT", "cliff_till", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("earthlike", "DIRT", "shale_marl", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("earthlike", "DIRT", "marsh_dirt", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("earthlike", "DIRT", "clay_soil", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("earthlike", "DIRT", "marsh_sand", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("earthlike", "DIRT", "sage_dirt", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("earthlike", "DIRT", "meadow_granite", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("earthlike", "DIRT", "cliff_shale", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		// Earthlike ALIEN entries share hardness 1.5, which the floor lifts to 3.0; only
		// clay_stone (3) and mossy_marl (6) emit light.
		reg("earthlike", "ALIEN", "clay_stone", 3, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "ALIEN", "clay_humus", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "ALIEN", "highland_sand", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "ALIEN", "fern_loam", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "ALIEN", "clay_grit", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "ALIEN", "mossy_marl", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("earthlike", "ALIEN", "clay_cobble", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		// tundra_sand uses 15, the maximum light level; the others in this run use 9 to 13.
		reg("earthlike", "LIGHT", "cliff_soil", 11, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("earthlike", "LIGHT", "tundra_sand", 15, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("earthlike", "LIGHT", "pebble_cobble", 13, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("earthlike", "LIGHT", "fern_humus", 9, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("earthlike", "METAL", "fern_soil", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		reg("earthlike", "METAL", "sage_turf", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		reg("earthlike", "METAL", "boulder_grit", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		// Both earthlike GLASS entries are identical in light, hardness and sound; only their
		// registry names differ.
		reg("earthlike", "GLASS", "sage_stone", 4, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
		reg("earthlike", "GLASS", "highland_granite", 4, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
		// fractal becomes the fourth family key. Its first category is ALIEN, so "fractal:ALIEN"
		// is that family's first BY_CATEGORY key.
		reg("fractal", "ALIEN", "mandel_tile", 4, 1.5f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("fractal", "ALIEN", "sierpinski_block", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "GLASS", "recursion_glass", 6, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
		// This ALIEN entry uses metal sounds; hardness 1.4 gives 2.1, raised to 3.0.
		reg("fractal", "ALIEN", "moire_panel", 5, 1.4f, net.minecraft.world.level.block.SoundType.METAL);
		reg("fractal", "LIGHT", "hexgrid_core", 8, 2.0f, net.minecraft.world.level.block.SoundType.METAL);
		reg("fractal", "ALIEN", "inversion_cube", 0, 1.8f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "LIGHT", "julia_bloom", 7, 1.3f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("fractal", "LIGHT", "strange_attractor", 9, 1.6f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("fractal", "ALIEN", "koch_face", 3, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "ALIEN", "checker_paradox", 0, 1.7f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "ALIEN", "spiral_matrix", 6, 1.6f, net.minecraft.world.level.block.SoundType.METAL);
		// Hardness 2.5 gives 3.75 and light 4; this METAL entry emits light even though most
		// metals here do not.
		reg("fractal", "METAL", "tesseract_frame", 4, 2.5f, net.minecraft.world.level.block.SoundType.METAL);
		reg("fractal", "ALIEN", "gradient_flux", 5, 1.0f, net.minecraft.world.level.block.SoundType.WOOL);
		reg("fractal", "DIRT", "noise_artifact", 0, 1.2f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "ALIEN", "impossible_stair", 2, 1.9f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "GLASS", "phase_shift_block", 10, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("fractal", "ALIEN", "penrose_tile", 0, 1.8f, net.minecraft.world.level.block.SoundType.STONE);
		// This ALIEN entry has sand sounds and hardness 0.6, so it breaks like dirt but still
		// resists explosions at the 3.0 floor.
		reg("fractal", "ALIEN", "cantor_dust", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("fractal", "LIGHT", "wavefunction_slab", 7, 1.5f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("fractal", "DIRT", "chromatic_static", 3, 1.1f, net.minecraft.world.level.block.SoundType.WOOL);
		// Hardness 2.2 gives 3.3 and light 9 for this METAL entry.
		reg("fractal", "METAL", "loop_conduit", 9, 2.2f, net.minecraft.world.level.block.SoundType.METAL);
		reg("fractal", "ALIEN", "torus_weave", 6, 1.7f, net.minecraft.world.level.block.SoundType.METAL);
		reg("fractal", "ALIEN", "bifurcation_stone", 0, 1.9f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "ALIEN", "aliasing_block", 4, 1.4f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "GLASS", "iterated_prism", 11, 1.3f, net.minecraft.world.level.block.SoundType.AMETHYST);
		// The fractal STONE run uses hardness 1.4, 1.8, 2.2 or 2.8, giving 3.0, 3.0, 3.3 or 4.2
		// respectively.
		reg("fractal", "STONE", "recurse_form", 0, 1.4f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("fractal", "STONE", "prism_stone", 0, 2.8f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "STONE", "vertex_panel", 0, 1.8f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("fractal", "STONE", "phase_form", 0, 1.4f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "STONE", "cipher_mass", 0, 1.8f, net.minecraft.world.level.block.SoundType.TUFF);
		reg("fractal", "STONE", "kernel_grid", 0, 2.2f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "STONE", "lattice_form", 0, 1.8f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("fractal", "STONE", "matrix_core", 0, 2.8f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("fractal", "STONE", "tensor_core", 0, 2.8f, net.minecraft.world.level.block.SoundType.TUFF);
		reg("fractal", "STONE", "kernel_block", 0, 2.8f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("fractal", "STONE", "phase_block", 0, 2.2f, net.minecraft.world.level.block.SoundType.TUFF);
		reg("fractal", "STONE", "modulo_stone", 0, 2.8f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "STONE", "vertex_stone", 0, 1.8f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("fractal", "STONE", "axiom_plate", 0, 2.2f, net.minecraft.world.level.block.SoundType.STONE);
		// Each fractal DIRT entry uses hardness 0.6 and no light; only the gravel or moss sound
		// varies.
		reg("fractal", "DIRT", "iterate_shard", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("fractal", "DIRT", "matrix_bank", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("fractal", "DIRT", "null_panel", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("fractal", "DIRT", "lattice_core", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("fractal", "DIRT", "recurse_node", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("fractal", "DIRT", "vector_plate", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("fractal", "DIRT", "modulo_plate", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("fractal", "DIRT", "lattice_seam", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("fractal", "DIRT", "iterate_node", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("fractal", "DIRT", "iterate_block", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		// Fractal ALIEN entries at hardness 1.5 resolve to 3.0; light varies among 0, 3 and 6.
		reg("fractal", "ALIEN", "kernel_mass", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "ALIEN", "tensor_seam", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "ALIEN", "delta_form", 3, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "ALIEN", "tensor_block", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "ALIEN", "scalar_face", 3, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "ALIEN", "tensor_panel", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("fractal", "ALIEN", "recurse_grid", 3, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		// matrix_node reaches light 15; the other fractal LIGHT entries use 9 or 11.
		reg("fractal", "LIGHT", "tensor_mass", 11, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("fractal", "LIGHT", "phase_stone", 11, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("fractal", "LIGHT", "matrix_node", 15, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("fractal", "LIGHT", "modulo_grid", 9, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		// These fractal METAL entries share hardness 3.4 and resistance 5.1.
		reg("fractal", "METAL", "matrix_tile", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		reg("fractal", "METAL", "prism_grid", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		reg("fractal", "METAL", "iterate_face", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		// Both fractal GLASS entries have no light and resistance 3.0.
		reg("fractal", "GLASS", "axiom_block", 0, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
		reg("fractal", "GLASS", "prism_bank", 0, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
		// celestial is the fifth and last family key. Hardness 3.0 gives 4.5 with full light 15.
		reg("celestial", "LIGHT", "stellar_core", 15, 3.0f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("celestial", "LIGHT", "photosphere_block", 14, 0.8f, net.minecraft.world.level.block.SoundType.WOOL);
		reg("celestial", "LIGHT", "corona_flare", 13, 1.0f, net.minecraft.world.level.block.SoundType.WOOL);
		reg("celestial", "GLASS", "plasma_shell", 12, 1.2f, net.minecraft.world.level.block.SoundType.GLASS);
		reg("celestial", "METAL", "fusion_lattice", 13, 2.6f, net.minecraft.world.level.block.SoundType.METAL);
		// Hardness 8.0 gives 12.0, the highest resistance among STONE entries in every family.
		reg("celestial", "STONE", "neutron_crust", 2, 8.0f, net.minecraft.world.level.block.SoundType.METAL);
		reg("celestial", "STONE", "solar_slag", 6, 2.2f, net.minecraft.world.level.block.SoundType.BASALT);
		// This GLASS entry is still a solid full cube; hardness 0.3 is low, but resistance is held
		// at 3.0.
		reg("celestial", "GLASS", "nebula_gas", 7, 0.3f, net.minecraft.world.level.block.SoundType.WOOL);
		reg("celestial", "GLASS", "ion_cloud", 8, 0.3f, net.minecraft.world.level.block.SoundType.WOOL);
		reg("celestial", "ALIEN", "stardust_drift", 4, 0.5f, net.minecraft.world.level.block.SoundType.SAND);
		// Hardness 0.2 is the lowest in the palette; 0.3 would be the lowest resistance without
		// the floor, but the block still gets 3.0.
		reg("celestial", "GLASS", "hydrogen_veil", 5, 0.2f, net.minecraft.world.level.block.SoundType.WOOL);
		reg("celestial", "DIRT", "cosmic_silt", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("celestial", "LIGHT", "supernova_ember", 12, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		// Hardness 6.0 gives resistance 9.0.
		reg("celestial", "ALIEN", "dark_matter_block", 0, 6.0f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("celestial", "GLASS", "quasar_shard", 14, 1.6f, net.minecraft.world.level.block.SoundType.AMETHYST);
		// Hardness 5.0 gives 7.5 for this METAL entry with light 3.
		reg("celestial", "METAL", "magnetar_iron", 3, 5.0f, net.minecraft.world.level.block.SoundType.METAL);
		reg("celestial", "LIGHT", "protostar_clot", 9, 1.8f, net.minecraft.world.level.block.SoundType.SLIME_BLOCK);
		reg("celestial", "GLASS", "helium_frost", 4, 0.4f, net.minecraft.world.level.block.SoundType.GLASS);
		reg("celestial", "GLASS", "gamma_glass", 11, 0.6f, net.minecraft.world.level.block.SoundType.GLASS);
		reg("celestial", "DIRT", "accretion_sand", 2, 0.5f, net.minecraft.world.level.block.SoundType.SAND);
		// Hardness 9.0 is the highest in the palette, giving 9.0 × 1.5 = 13.5, the highest
		// resistance of any block here.
		reg("celestial", "ALIEN", "singularity_seed", 1, 9.0f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("celestial", "GLASS", "cold_nebula_block", 6, 0.4f, net.minecraft.world.level.block.SoundType.WOOL);
		reg("celestial", "DIRT", "carbon_star_soot", 0, 0.7f, net.minecraft.world.level.block.SoundType.SAND);
		// Hardness 2.0 lands exactly on the break-even, so resistance is 3.0 either way.
		reg("celestial", "METAL", "pulsar_rhythm_block", 10, 2.0f, net.minecraft.world.level.block.SoundType.METAL);
		reg("celestial", "GLASS", "aurora_curtain", 9, 0.3f, net.minecraft.world.level.block.SoundType.WOOL);
		// The celestial STONE run has no light, and its hardness ranges from 1.4 to 2.8, giving
		// 3.0 to 4.2.
		reg("celestial", "STONE", "singular_silt", 0, 2.8f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("celestial", "STONE", "photon_vein", 0, 2.2f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("celestial", "STONE", "auroral_plate", 0, 1.4f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("celestial", "STONE", "cosmic_stone", 0, 2.2f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("celestial", "STONE", "solar_crust", 0, 2.8f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("celestial", "STONE", "pulsar_core", 0, 1.8f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("celestial", "STONE", "auroral_mass", 0, 2.2f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("celestial", "STONE", "astral_ash", 0, 1.4f, net.minecraft.world.level.block.SoundType.CALCITE);
		reg("celestial", "STONE", "corona_silt", 0, 1.4f, net.minecraft.world.level.block.SoundType.DEEPSLATE);
		reg("celestial", "STONE", "nebula_silt", 0, 1.8f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("celestial", "STONE", "fusion_shell", 0, 1.8f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("celestial", "STONE", "fusion_shard", 0, 1.8f, net.minecraft.world.level.block.SoundType.TUFF);
		reg("celestial", "STONE", "cosmic_sediment", 0, 2.2f, net.minecraft.world.level.block.SoundType.BASALT);
		reg("celestial", "STONE", "carbon_vein", 0, 2.8f, net.minecraft.world.level.block.SoundType.BASALT);
		// No new key appears after "celestial:DIRT" (first created by cosmic_silt), so it is the
		// last key in BY_CATEGORY order.
		reg("celestial", "DIRT", "cosmic_drift", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("celestial", "DIRT", "helium_vein", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("celestial", "DIRT", "pulsar_drift", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("celestial", "DIRT", "cosmic_plate", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		reg("celestial", "DIRT", "fusion_plate", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("celestial", "DIRT", "gamma_stone", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("celestial", "DIRT", "carbon_plate", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("celestial", "DIRT", "ion_ash", 0, 0.6f, net.minecraft.world.level.block.SoundType.SAND);
		reg("celestial", "DIRT", "solar_grit", 0, 0.6f, net.minecraft.world.level.block.SoundType.GRAVEL);
		reg("celestial", "DIRT", "nebula_stone", 0, 0.6f, net.minecraft.world.level.block.SoundType.MOSS);
		// The celestial ALIEN entries at hardness 1.5 sit on the 3.0 floor.
		reg("celestial", "ALIEN", "gamma_sediment", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("celestial", "ALIEN", "gamma_silt", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("celestial", "ALIEN", "stellar_ash", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("celestial", "ALIEN", "solar_sediment", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("celestial", "ALIEN", "singular_sediment", 0, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("celestial", "ALIEN", "cosmic_shell", 3, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		reg("celestial", "ALIEN", "pulsar_ash", 6, 1.5f, net.minecraft.world.level.block.SoundType.STONE);
		// These celestial LIGHT entries use hardness 1.4 and light 9 or 13.
		reg("celestial", "LIGHT", "astral_core", 9, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("celestial", "LIGHT", "nebula_ash", 9, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("celestial", "LIGHT", "helium_core", 13, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		reg("celestial", "LIGHT", "corona_shell", 9, 1.4f, net.minecraft.world.level.block.SoundType.AMETHYST);
		// These celestial METAL entries share hardness 3.4 and resistance 5.1.
		reg("celestial", "METAL", "carbon_shard", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		reg("celestial", "METAL", "quasar_slag", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		reg("celestial", "METAL", "helium_mass", 0, 3.4f, net.minecraft.world.level.block.SoundType.METAL);
		// Once the next call returns, both maps are complete. A second bootstrap call would append
		// every handle to the lists again and pass every name to the deferred register again.
		reg("celestial", "GLASS", "astral_vein", 0, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
		reg("celestial", "GLASS", "singular_plate", 4, 0.5f, net.minecraft.world.level.block.SoundType.GLASS);
	}
}
