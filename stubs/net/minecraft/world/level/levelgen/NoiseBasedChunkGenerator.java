// Stand-in of the game's net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator for running the mod here.
package net.minecraft.world.level.levelgen;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;

// Fills chunks from its settings: the router's final density, sampled at the noise-cell corners and
// interpolated, gives the default block where positive, the default fluid below the sea level and air
// elsewhere; then the surface rule paints each solid block.
public class NoiseBasedChunkGenerator extends ChunkGenerator {
    // How far below the column's top solid block the preliminary surface lies.
    private static final int PRELIMINARY_SURFACE_DEPTH = 8;
    private final Holder<NoiseGeneratorSettings> settings;
    // The router's functions with their noises seeded from the level seed, wired at the first chunk.
    private long seed;
    private DensityFunction finalDensity;
    private DensityFunction[] climate;

    public NoiseBasedChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource);
        this.settings = settings;
    }

    private void wire(long seed) {
        if (finalDensity != null) {
            return;
        }
        NoiseRouter router = settings.value().noiseRouter();
        this.seed = seed;
        finalDensity = DensityFunctions.seeded(router.finalDensity(), seed);
        climate = Stream.of(router.temperature(), router.vegetation(), router.continents(), router.erosion(),
                router.depth(), router.ridges()).map(f -> DensityFunctions.seeded(f, seed)).toArray(DensityFunction[]::new);
    }

    @Override
    protected Climate.Sampler climateSampler() {
        if (climate == null) {
            throw new IllegalStateException("No chunk generated yet, so no seed for the climate");
        }
        return (x, y, z) -> {
            DensityFunction.FunctionContext at = new DensityFunction.SinglePointContext(x << 2, y << 2, z << 2);
            float[] v = new float[6];
            for (int i = 0; i < 6; i++) {
                v[i] = (float) climate[i].compute(at);
            }
            return new Climate.TargetPoint(v[0], v[1], v[2], v[3], v[4], v[5]);
        };
    }

    @Override
    public void fillChunk(ServerLevel level, LevelChunk chunk) {
        wire(level.getSeed());
        NoiseGeneratorSettings s = settings.value();
        NoiseSettings noise = s.noiseSettings();
        int cellW = noise.noiseSizeHorizontal() * 4;
        int cellH = noise.noiseSizeVertical() * 4;
        int minY = Math.max(noise.minY(), chunk.getMinBuildHeight());
        int maxY = Math.min(noise.minY() + noise.height(), chunk.getMaxBuildHeight());
        int x0 = chunk.getPos().getMinBlockX();
        int z0 = chunk.getPos().getMinBlockZ();
        int cellsX = 16 / cellW;
        int cellsY = (maxY - minY + cellH - 1) / cellH;
        double[][][] corner = new double[cellsX + 1][cellsX + 1][cellsY + 1];
        for (int i = 0; i <= cellsX; i++) {
            for (int k = 0; k <= cellsX; k++) {
                for (int j = 0; j <= cellsY; j++) {
                    corner[i][k][j] = finalDensity.compute(new DensityFunction.SinglePointContext(
                            x0 + i * cellW, minY + j * cellH, z0 + k * cellW));
                }
            }
        }
        Surface at = new Surface(noise, new HashMap<>());
        boolean[] solid = new boolean[maxY - minY];
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                at.top = Integer.MIN_VALUE;
                for (int y = maxY - 1; y >= minY; y--) {
                    solid[y - minY] = interpolate(corner, x, y - minY, z, cellW, cellH, cellsY) > 0.0;
                    if (solid[y - minY] && at.top == Integer.MIN_VALUE) {
                        at.top = y;
                    }
                }
                at.x = x0 + x;
                at.z = z0 + z;
                at.depth = -1;
                for (int y = maxY - 1; y >= minY; y--) {
                    BlockState state;
                    if (solid[y - minY]) {
                        at.y = y;
                        at.biome = null;
                        at.depth++;
                        BlockState painted = at.apply(s.surfaceRule());
                        state = painted != null ? painted : s.defaultBlock();
                    } else {
                        at.depth = -1;
                        // Every open block under the sea level gets the default fluid, with no
                        // aquifers at all; the game fills with local fluid levels instead when
                        // aquifers are enabled.
                        state = y < s.seaLevel() ? s.defaultFluid() : null;
                    }
                    if (state != null && !state.isAir()) {
                        chunk.setBlockState(new BlockPos(at.x, y, at.z), state);
                    }
                }
            }
        }
    }

    private static double interpolate(double[][][] c, int x, int dy, int z, int cellW, int cellH, int cellsY) {
        int i = x / cellW;
        int k = z / cellW;
        int j = Math.min(dy / cellH, cellsY - 1);
        double tx = (x - i * cellW) / (double) cellW;
        double tz = (z - k * cellW) / (double) cellW;
        double ty = (dy - j * cellH) / (double) cellH;
        double low = lerp(tz, lerp(tx, c[i][k][j], c[i + 1][k][j]), lerp(tx, c[i][k + 1][j], c[i + 1][k + 1][j]));
        double high = lerp(tz, lerp(tx, c[i][k][j + 1], c[i + 1][k][j + 1]),
                lerp(tx, c[i][k + 1][j + 1], c[i + 1][k + 1][j + 1]));
        return lerp(ty, low, high);
    }

    private static double lerp(double t, double a, double b) {
        return a + t * (b - a);
    }

    // The place a surface rule is asked about: the block, its depth below the nearest open block above
    // (0 on a floor), the column's top solid block and the biome there (looked up once per block, kept by
    // quart position).
    private final class Surface {
        private final NoiseSettings noise;
        private final Map<BlockPos, Holder<Biome>> biomes;
        private int x;
        private int y;
        private int z;
        private int depth;
        private int top;
        private Holder<Biome> biome;

        Surface(NoiseSettings noise, Map<BlockPos, Holder<Biome>> biomes) {
            this.noise = noise;
            this.biomes = biomes;
        }

        // The state the rule gives here, or null when it gives none.
        BlockState apply(SurfaceRules.RuleSource rule) {
            if (rule instanceof SurfaceRules.BlockRule block) {
                return block.state();
            }
            if (rule instanceof SurfaceRules.TestRule test) {
                return test(test.condition()) ? apply(test.then()) : null;
            }
            for (SurfaceRules.RuleSource each : ((SurfaceRules.SequenceRule) rule).rules()) {
                BlockState state = apply(each);
                if (state != null) {
                    return state;
                }
            }
            return null;
        }

        boolean test(SurfaceRules.ConditionSource condition) {
            if (condition instanceof SurfaceRules.BiomeCondition b) {
                if (biome == null) {
                    biome = biomes.computeIfAbsent(new BlockPos(x >> 2, y >> 2, z >> 2),
                            q -> biomeSource.getNoiseBiome(q.getX(), q.getY(), q.getZ(), climateSampler()));
                }
                return b.biomes().contains(biome.unwrapKey().orElseThrow());
            }
            if (condition instanceof SurfaceRules.VerticalGradientCondition g) {
                // True at and below the first anchor, false at and above the second, fading at random between.
                int low = g.trueAtAndBelow().resolveY(noise.minY(), noise.height());
                int high = g.falseAtAndAbove().resolveY(noise.minY(), noise.height());
                // The fade draws from its own hash of seed, name and block, so which blocks pass
                // differs from the game's positional random.
                return y <= low || y < high && random(g.randomName()) < (double) (high - y) / (high - low);
            }
            if (condition instanceof SurfaceRules.StoneDepthCheck d) {
                if (d.addSurfaceDepth()) {
                    // A depth check that asks to add the surface depth throws here; the game adds
                    // a noise-based surface depth to the offset.
                    throw new UnsupportedOperationException("stand-in: surface depth");
                }
                return depth <= d.offset();
            }
            // abovePreliminarySurface, the one condition left.
            return y >= top - PRELIMINARY_SURFACE_DEPTH;
        }

        // A value in [0, 1) fixed by the seed, the name and the block.
        private double random(String name) {
            long h = seed ^ name.hashCode() * 0x9E3779B97F4A7C15L ^ x * 0xC2B2AE3D27D4EB4FL
                    ^ y * 0x165667B19E3779F9L ^ z * 0x27D4EB2F165667C5L;
            h = (h ^ h >>> 31) * 0xBF58476D1CE4E5B9L;
            h ^= h >>> 29;
            return (h >>> 11) * 0x1.0p-53;
        }
    }
}
