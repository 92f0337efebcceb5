package net.galdetor.gateways.dimension.gen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.placement.CaveSurface;
import net.galdetor.gateways.dimension.DimensionArchetype;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.registry.ModBlocks;

/**
 * Builds the surface rules that skin a dimension's terrain. Each recipe biome is resolved to
 * its own {@link PaletteResolver}, whose SURFACE / SUBSURFACE / STONE / ACCENT / LIGHT roles
 * are painted onto that biome's terrain. Depending on the recipe, a star core or a bedrock
 * floor is placed ahead of the biome bands.
 * <p>
 * The y-space ACCENT/LIGHT seams are offset per biome so distinct biomes show their own
 * seam placement.
 */
public final class SurfaceRuleBuilder {

	private SurfaceRuleBuilder() {
	}

	/**
	 * Palettes and biomes are paired by index, and any excess on either list is ignored. perBiome
	 * must return at least one palette, or the fallback branch throws.
	 */
	public static SurfaceRules.RuleSource build(DimensionRecipe recipe) {
		List<PaletteResolver> palettes = PaletteResolver.perBiome(recipe);
		List<ResourceKey<Biome>> biomes = recipe.biomes();

		// One sub-rule per (biome, palette) pair, guarded by a biome condition.
		List<SurfaceRules.RuleSource> branches = new ArrayList<>();
		for (int i = 0; i < palettes.size() && i < biomes.size(); i++) {
			branches.add(SurfaceRules.ifTrue(
					SurfaceRules.isBiome(biomes.get(i)),
					bandsFor(palettes.get(i), recipe, i)));
		}
		// Fallback for any biome not in the recipe's biome list (keeps the sequence total).
		branches.add(bandsFor(palettes.get(0), recipe, 0));

		SurfaceRules.RuleSource painted = SurfaceRules.sequence(
				branches.toArray(SurfaceRules.RuleSource[]::new));

		// Stars put the plasma core ahead of the biome bands; void-floored recipes get no
		// bedrock; everything else gets a bedrock floor first.
		if (recipe.archetype() == DimensionArchetype.CELESTIAL
				&& recipe.celestialSubtype().map(sub -> sub == DimensionArchetype.CelestialSubtype.STAR).orElse(false)) {
			// Star recipes get the core instead of bedrock, even if they are also void-floored.
			return SurfaceRules.sequence(starCore(), painted);
		}
		if (recipe.isVoidFloored()) {
			return painted;
		}
		return SurfaceRules.sequence(bedrockFloor(), painted);
	}

	/**
	 * A star's core: overlapping plasma, magma and glowstone gradients stacked upward from
	 * the world bottom.
	 */
	private static SurfaceRules.RuleSource starCore() {
		// The gradients overlap, and the sequence takes the first rule that matches, so in an
		// overlap zone the lower block has priority where its gradient fires.
		return SurfaceRules.sequence(
				SurfaceRules.ifTrue(
						SurfaceRules.verticalGradient("prismatic_gateways:star_plasma",
								VerticalAnchor.bottom(), VerticalAnchor.aboveBottom(24)),
						SurfaceRules.state(ModBlocks.PLASMA.get().defaultBlockState())),
				SurfaceRules.ifTrue(
						SurfaceRules.verticalGradient("prismatic_gateways:star_magma",
								VerticalAnchor.aboveBottom(20), VerticalAnchor.aboveBottom(52)),
						SurfaceRules.state(Blocks.MAGMA_BLOCK.defaultBlockState())),
				SurfaceRules.ifTrue(
						SurfaceRules.verticalGradient("prismatic_gateways:star_glow",
								VerticalAnchor.aboveBottom(48), VerticalAnchor.aboveBottom(80)),
						SurfaceRules.state(Blocks.GLOWSTONE.defaultBlockState())));
	}

	/**
	 * A bedrock gradient over the lowest five blocks of the world.
	 */
	private static SurfaceRules.RuleSource bedrockFloor() {
		return SurfaceRules.ifTrue(
				SurfaceRules.verticalGradient("minecraft:bedrock_floor",
						VerticalAnchor.bottom(), VerticalAnchor.aboveBottom(5)),
				SurfaceRules.state(Blocks.BEDROCK.defaultBlockState()));
	}

	/**
	 * The surface band painted for one biome's palette: surface crust, subsurface beneath it,
	 * stone at depth, and accent/light seams below. Seam positions are offset by
	 * {@code index} so different biomes get distinct band placements.
	 */
	private static SurfaceRules.RuleSource bandsFor(PaletteResolver palette, DimensionRecipe recipe, int index) {
		SurfaceRules.RuleSource surface = SurfaceRules.state(palette.get(PaletteResolver.Role.SURFACE));
		SurfaceRules.RuleSource subsurface = SurfaceRules.state(palette.get(PaletteResolver.Role.SUBSURFACE));
		SurfaceRules.RuleSource stone = SurfaceRules.state(palette.get(PaletteResolver.Role.STONE));
		SurfaceRules.RuleSource accent = SurfaceRules.state(palette.get(PaletteResolver.Role.ACCENT));
		SurfaceRules.RuleSource light = SurfaceRules.state(palette.get(PaletteResolver.Role.LIGHT));

		// Surface crust on open floors, subsurface just beneath, stone at depth.
		SurfaceRules.RuleSource top = SurfaceRules.sequence(
				SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, surface),
				SurfaceRules.ifTrue(SurfaceRules.stoneDepthCheck(5, false, CaveSurface.FLOOR), subsurface),
				stone);

		// Y-space bands of accent and light, each offset per biome.
		int offset = index * 37;
		SurfaceRules.RuleSource seams = SurfaceRules.sequence(
				SurfaceRules.ifTrue(
						SurfaceRules.verticalGradient("prismatic_gateways:light_seam_" + index,
								VerticalAnchor.absolute(-104 + offset), VerticalAnchor.absolute(-40 + offset)),
						light),
				SurfaceRules.ifTrue(
						SurfaceRules.verticalGradient("prismatic_gateways:accent_seam_" + index,
								VerticalAnchor.absolute(-24 + offset), VerticalAnchor.absolute(40 + offset)),
						accent),
				stone);

		// Above the preliminary surface only the crust rules apply. Below it only the seams and
		// stone apply.
		return SurfaceRules.sequence(
				SurfaceRules.ifTrue(SurfaceRules.abovePreliminarySurface(), top),
				seams);
	}
}
