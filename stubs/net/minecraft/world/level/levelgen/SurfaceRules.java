// Stand-in of the game's net.minecraft.world.level.levelgen.SurfaceRules for running the mod here.
package net.minecraft.world.level.levelgen;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.placement.CaveSurface;

// Rules and conditions keep their arguments; evaluating them is the chunk generator's part.
public final class SurfaceRules {
    public static final ConditionSource ON_FLOOR = stoneDepthCheck(0, false, CaveSurface.FLOOR);

    public static RuleSource ifTrue(ConditionSource condition, RuleSource then) {
        return new TestRule(condition, then);
    }

    public static RuleSource sequence(RuleSource... rules) {
        return new SequenceRule(List.of(rules));
    }

    public static RuleSource state(BlockState state) {
        return new BlockRule(state);
    }

    @SafeVarargs
    public static ConditionSource isBiome(ResourceKey<Biome>... biomes) {
        return new BiomeCondition(List.of(biomes));
    }

    public static ConditionSource verticalGradient(String randomName, VerticalAnchor trueAtAndBelow,
                                                   VerticalAnchor falseAtAndAbove) {
        return new VerticalGradientCondition(randomName, trueAtAndBelow, falseAtAndAbove);
    }

    public static ConditionSource stoneDepthCheck(int offset, boolean addSurfaceDepth, CaveSurface surfaceType) {
        // The surface type is dropped, so every depth check counts down from the open block above;
        // the game keeps it and can also measure from a ceiling.
        return new StoneDepthCheck(offset, addSurfaceDepth);
    }

    public static ConditionSource abovePreliminarySurface() {
        return AbovePreliminarySurface.INSTANCE;
    }

    public interface RuleSource {
    }

    public interface ConditionSource {
    }

    record TestRule(ConditionSource condition, RuleSource then) implements RuleSource {
    }

    record SequenceRule(List<RuleSource> rules) implements RuleSource {
    }

    record BlockRule(BlockState state) implements RuleSource {
    }

    record BiomeCondition(List<ResourceKey<Biome>> biomes) implements ConditionSource {
    }

    record VerticalGradientCondition(String randomName, VerticalAnchor trueAtAndBelow,
                                     VerticalAnchor falseAtAndAbove) implements ConditionSource {
    }

    record StoneDepthCheck(int offset, boolean addSurfaceDepth) implements ConditionSource {
    }

    enum AbovePreliminarySurface implements ConditionSource {
        INSTANCE
    }
}
