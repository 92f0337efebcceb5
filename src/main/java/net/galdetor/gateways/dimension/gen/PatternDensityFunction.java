/*
 * Turns a block position into a terrain density in [-1, 1] by evaluating one of many named math
 * patterns. compute scales the block coordinates by 1/(16·scale), derives a small phase from the
 * seed, and switches on the pattern name to a static helper. Most helpers read the scaled
 * coordinates, while the lattice patterns read raw block coordinates with their own step. The
 * codecs carry pattern, scale and an optional seed. Because the codec calls the constructor
 * directly, the 0.05 floor on scale that of applies does not apply to decoded instances.
 */
package net.galdetor.gateways.dimension.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * A density function whose value is derived from a mathematical object over the
 * world coordinates: fractals (Mandelbrot/Julia), TPMS surfaces (gyroid/Schwarz-P),
 * fractal solids (Sierpinski/Menger) and other periodic or cellular fields.
 * Every pattern yields a value in [-1, 1].
 */
public record PatternDensityFunction(String pattern, double scale, long seed) implements DensityFunction.SimpleFunction {

	/**
	 * The seed is optional and defaults to 0, which makes the phase q zero; scale is read exactly
	 * as written.
	 */
	public static final MapCodec<PatternDensityFunction> MAP_CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
			Codec.STRING.fieldOf("pattern").forGetter(PatternDensityFunction::pattern),
			Codec.DOUBLE.fieldOf("scale").forGetter(PatternDensityFunction::scale),
			Codec.LONG.optionalFieldOf("seed", 0L).forGetter(PatternDensityFunction::seed)
	).apply(inst, PatternDensityFunction::new));

	/**
	 * The codec() method at the bottom returns this wrapper, so the density function registry can
	 * serialize instances by key.
	 */
	public static final KeyDispatchDataCodec<PatternDensityFunction> CODEC = KeyDispatchDataCodec.of(MAP_CODEC);

	/** Escape-time iteration cap for fractal patterns. */
	private static final int MAX_ITERATIONS = 10;
	/** Neighbourhood radius for Worley/Voronoi distance fields. */
	private static final int CELL_RADIUS = 1;
	/** Iteration cap for the Mandelbulb distance estimator. */
	private static final int MANDELBULB_ITERATIONS = 4;

	/**
	 * The 0.05 floor keeps the divisor in compute above zero. At that floor, s = 1 / (16 · 0.05) =
	 * 1.25 units per block.
	 */
	public static DensityFunction of(String pattern, double scale, long seed) {
		return new PatternDensityFunction(pattern, Math.max(0.05, scale), seed);
	}

	@Override
	public double compute(DensityFunction.FunctionContext ctx) {
		// At scale 1, one unit spans 16 blocks, so a pattern with period 2π repeats about every
		// 100 blocks (2π · 16 ≈ 100.5).
		double s = 1.0 / (16.0 * this.scale);
		double x = ctx.blockX() * s;
		double y = ctx.blockY() * s;
		double z = ctx.blockZ() * s;
		// Java's % keeps the sign of the seed, so q lies in [-0.996, 0.996]. For example, seed
		// 1234 gives 1234 % 997 = 237, so q = 0.237.
		double q = (this.seed % 997) * 0.001; // seed-derived phase

		// Each pattern yields a value in [-1, 1]; positive is solid, negative is open.
		// Unknown pattern names fall back to the gyroid.
		return switch (this.pattern) {
			// The fractals take x and z as the complex plane and y only as a vertical ripple,
			// hence the argument order (x, z, y).
			case "mandelbrot" -> mandelbrot(x, z, y);
			case "julia" -> julia(x, z, y, q);
			// The lattice patterns take raw block coordinates plus scale, because their cell size
			// is counted in blocks rather than in scaled units.
			case "sierpinski" -> sierpinski(ctx.blockX(), ctx.blockY(), ctx.blockZ(), this.scale);
			case "menger" -> menger(ctx.blockX(), ctx.blockY(), ctx.blockZ(), this.scale);
			case "gyroid" -> gyroid(x, y, z);
			case "schwarz_p" -> schwarzP(x, y, z);
			case "moire_interference" -> moire(x, y, z, q);
			case "hopf_fibration" -> hopf(x, y, z);
			// The sum can reach 0.85 + 0.25 = 1.1, so it is clamped to [-1, 1].
			case "cantor_stack" -> Mth.clamp(cantorStack(ctx.blockX(), ctx.blockY(), ctx.blockZ(), this.scale)
					+ gyroid(x, y * 0.2, z) * 0.25, -1.0, 1.0);
            case "penrose_quasicrystal" -> quasicrystal(x, z, y);
            case "lorenz_attractor" -> lorenzImpression(x, y, z, q);
            case "reaction_diffusion" -> reactionImpression(x, y, z, q);
            // The Voronoi pattern receives the full seed instead of q, so feature points change
            // with every seed bit.
            case "voronoi_recursion" -> voronoiRecursion(x, y, z, this.seed);
            case "wave_lattice" -> waveLattice(x, y, z);
            case "radial_shell" -> radialShell(x, y, z);
            case "cloud_veil" -> cloudVeil(x, y, z, q);
            case "mandelbulb" -> mandelbulb(x, y, z);
            case "terraced_gyroid" -> terracedGyroid(x, y, z);
            case "twisted_gyroid" -> twistedGyroid(x, y, z);
            case "neural_folds" -> neuralFolds(x, y, z, q);
            case "metaball_field" -> metaballs(x, y, z, this.seed);
            case "apollonian" -> apollonian(x, y, z);
			default -> gyroid(x, y, z);
		};
	}

	/** Gyroid TPMS, clamped to [-1, 1]. */
	private static double gyroid(double x, double y, double z) {
		// The scaled sum can exceed 1, so the clamp flattens the peaks. Scaling does not move the
		// zero surface.
		double v = Math.sin(x) * Math.cos(y) + Math.sin(y) * Math.cos(z) + Math.sin(z) * Math.cos(x);
		return Mth.clamp(v * 0.8, -1.0, 1.0);
	}

	/** Schwarz Primitive TPMS, clamped to [-1, 1]. */
	private static double schwarzP(double x, double y, double z) {
		// The sum lies in [-3, 3], so after × 0.55 it spans ±1.65. Any |v| above about 1.82 is
		// therefore clamped flat.
		double v = Math.cos(x) + Math.cos(y) + Math.cos(z);
		return Mth.clamp(v * 0.55, -1.0, 1.0);
	}

	/** Sierpinski solid: solid where some pair of lattice coordinates shares no set bit. */
	private static double sierpinski(int bx, int by, int bz, double scale) {
		// The (int) cast truncates, so scale 0.3 gives 0, which is raised to 1, and scale 2.5
		// gives a step of 5.
		int step = Math.max(1, (int) (2.0 * scale)); // fine-grained lattice
		// floorDiv rounds negative blocks down, so block -1 lands in cell -1. The & 0xFF then maps
		// that cell to 255, so the pattern tiles every 256 cells.
		int x = Math.floorDiv(bx, step) & 0xFF;
		int y = Math.floorDiv(by, step) & 0xFF;
		int z = Math.floorDiv(bz, step) & 0xFF;
		// Example: x = 3 (011) and y = 4 (100) give x & y = 0, so the cell is solid regardless of
		// z.
		boolean solid = (x & y) == 0 || (y & z) == 0 || (x & z) == 0;
		return solid ? 0.9 : -0.9;
	}

	/** Menger sponge solid, negative where a centre cross has been removed. */
	private static double menger(int bx, int by, int bz, double scale) {
		int step = Math.max(1, (int) (2.0 * scale));
		// abs mirrors the sponge across each axis plane. For example, block -1 with step 1 becomes
		// cell -1 and then 1.
		int x = Math.abs(Math.floorDiv(bx, step));
		int y = Math.abs(Math.floorDiv(by, step));
		int z = Math.abs(Math.floorDiv(bz, step));
		// Remove the centre cross at each of three recursion levels.
		for (int i = 0; i < 3; i++) {
			// These are the current base-3 digits. Only three levels are tested, so the sponge
			// repeats every 27 cells.
			int cx = x % 3, cy = y % 3, cz = z % 3;
			// Two or more middle digits put the cell in a removed cross. Example: x = 4 (11 in
			// base 3), y = 1, z = 0 gives digits 1, 1, 0 at the first level, so the cell is open.
			int centres = (cx == 1 ? 1 : 0) + (cy == 1 ? 1 : 0) + (cz == 1 ? 1 : 0);
			if (centres >= 2) {
				return -0.9; // inside the removed void -> open air
			}
			x /= 3; y /= 3; z /= 3;
		}
		return 0.9; // surviving solid
	}

	/** Cantor dust stacked vertically (layered Cantor lattice). */
	private static double cantorStack(int bx, int by, int bz, double scale) {
		int step = Math.max(1, (int) (4.0 * scale));
		// Any 1 among the four lowest base-3 digits of y marks a gap. Example: y = 5 is 12 in base
		// 3; its first digit is 2, then y becomes 1, whose digit is 1, so it is a gap.
		int y = Math.abs(Math.floorDiv(by, step));
		boolean layer = true;
		for (int i = 0; i < 4; i++) {
			if (y % 3 == 1) { layer = false; break; }
			y /= 3;
		}
		if (!layer) {
			return -0.85; // gap between Cantor layers
		}
		// Horizontal cells are three times wider than vertical ones, with a minimum of 2 blocks.
		int hStep = Math.max(2, step * 3);
		int x = Math.abs(Math.floorDiv(bx, hStep));
		int z = Math.abs(Math.floorDiv(bz, hStep));
		for (int i = 0; i < 3; i++) {
			// A column is carved out where x and z both have a middle digit at the same level,
			// across three levels.
			if (x % 3 == 1 && z % 3 == 1) {
				return -0.8;
			}
			x /= 3;
			z /= 3;
		}
		return 0.85;
	}

    /**
     * Sums five plane waves at 0°, 36°, 72°, 108° and 144°. The sum lies in [-5, 5] before the ×
     * 0.28 and the clamp. The shared y · 0.15 phase shifts the whole tiling slowly with height.
     */
    private static double quasicrystal(double x, double z, double y) {
        double sum = 0.0;
        for (int i = 0; i < 5; i++) {
            double angle = Math.PI * i / 5.0;
            sum += Math.cos(x * Math.cos(angle) + z * Math.sin(angle) + y * 0.15);
        }
        return Mth.clamp(sum * 0.28, -1.0, 1.0);
    }

    private static double waveLattice(double x, double y, double z) {
        // The first product lies in [-1, 1] and the second term adds up to 0.5 more, so the clamp
        // can cut peaks of up to 1.5.
        double v = Math.sin(x * 2.0) * Math.sin(y) * Math.sin(z * 2.0)
                + 0.5 * Math.cos(x + z) * Math.sin(y * 3.0);
        return Mth.clamp(v, -1.0, 1.0);
    }

    private static double hopf(double x, double y, double z) {
        // r is the distance from the vertical axis. The sine makes rings and the cosine makes
        // three lobes per turn, which rotate as y rises. Java's atan2(0, 0) returns 0, so the axis
        // itself is well defined.
        double r = Math.sqrt(x * x + z * z);
        double v = Math.sin(r * 2.0 + y) * Math.cos(Math.atan2(z, x) * 3.0 + y * 0.5);
        return Mth.clamp(v, -1.0, 1.0);
    }

    private static double moire(double x, double y, double z, double jitter) {
        // The two frequencies differ by 0.07, so the cross products beat into large interference
        // fringes. The phase q shifts both frequencies alike.
        double f1 = 1.0 + jitter;
        double f2 = 1.07 + jitter;
        double a = Math.sin(x * f1) * Math.sin(z * f2);
        double b = Math.sin(x * f2 + 1.3) * Math.cos(z * f1);
        return Mth.clamp((a + b) * 0.7 + Math.sin(y * 0.4) * 0.3, -1.0, 1.0);
    }

    private static double mandelbrot(double cx, double cz, double y) {
        double zr = 0.0, zi = 0.0;
        // The position is the constant c = (0.6x − 0.5, 0.6z), and z starts at 0. The escape count
        // i/10 maps to [-1, 1]. A point that never escapes, such as c = (-0.5, 0), keeps i = 10
        // and gives 1 plus the y ripple, clamped. A point that escapes at once gives -1.
        double a = cx * 0.6 - 0.5;
        double b = cz * 0.6;
        int i = 0;
        for (; i < MAX_ITERATIONS; i++) {
            double nr = zr * zr - zi * zi + a;
            double ni = 2.0 * zr * zi + b;
            zr = nr;
            zi = ni;
            if (zr * zr + zi * zi > 4.0) {
                break;
            }
        }
        double escape = i / (double) MAX_ITERATIONS;
        return Mth.clamp(escape * 2.0 - 1.0 + Math.sin(y * 0.8) * 0.25, -1.0, 1.0);
    }

    private static double julia(double cx, double cz, double y, double jitter) {
        // Unlike the Mandelbrot helper, z starts at the position and c is fixed at (-0.79 + q,
        // 0.15).
        double zr = cx * 0.7;
        double zi = cz * 0.7;
        double a = -0.79 + jitter;
        double b = 0.15;
        int i = 0;
        for (; i < MAX_ITERATIONS; i++) {
            double nr = zr * zr - zi * zi + a;
            double ni = 2.0 * zr * zi + b;
            zr = nr;
            zi = ni;
            if (zr * zr + zi * zi > 4.0) {
                break;
            }
        }
        return Mth.clamp(i / (double) MAX_ITERATIONS * 2.0 - 1.0 + Math.cos(y * 0.6) * 0.3, -1.0, 1.0);
    }

    private static double lorenzImpression(double x, double y, double z, double q) {
        double a = Math.sin(x * 1.3 + Math.cos(z * 0.7) * 2.0 + q);
        double b = Math.cos(z * 1.1 + Math.sin(y * 0.9) * 2.2);
        // The result is positive only where |a · b| < 1/2.4 ≈ 0.417, which gives thin sheets near
        // the zeros of a or b. The lowest value, 1 − 2.4 = -1.4, is clamped to -1.
        double filament = 1.0 - Math.abs(a * b) * 2.4;
        return Mth.clamp(filament, -1.0, 1.0);
    }

    private static double reactionImpression(double x, double y, double z, double q) {
        // u sums three sines and lies in [-3, 3]. Feeding u and v into a sine folds them into
        // bands, and the × 1.2 saturates near the band peaks.
        double u = Math.sin(x * 2.1 + q) + Math.sin(z * 2.3) + Math.sin(y * 0.6);
        double v = Math.cos(x * 3.7) * Math.cos(z * 3.1);
        double pattern = Math.sin(u * 1.6 + v * 2.4);
        return Mth.clamp(pattern * 1.2, -1.0, 1.0);
    }

    private static double voronoiRecursion(double x, double y, double z, long seed) {
        // Values are high far from coarse points and near fine points. Example: coarse 0.8 and
        // fine 0.2 give (0.8 − 0.11) · 1.6 − 0.2 = 0.904. XOR-ing the seed gives the fine layer
        // its own set of points.
        double coarse = cellular(x, y, z, seed);
        double fine = cellular(x * 3.1, y * 3.1, z * 3.1, seed ^ 0x5DEECE66DL);
        return Mth.clamp((coarse - fine * 0.55) * 1.6 - 0.2, -1.0, 1.0);
    }

    /**
     * Gives the distance to the nearest feature point. Each unit cell holds one point, jittered by
     * three hash bytes, and the search covers the 3×3×3 neighbourhood set by CELL_RADIUS. Starting
     * from MAX_VALUE means the first candidate always replaces best.
     */
    private static double cellular(double x, double y, double z, long seed) {
        int xi = Mth.floor(x);
        int yi = Mth.floor(y);
        int zi = Mth.floor(z);
        double best = Double.MAX_VALUE;
        for (int dx = -CELL_RADIUS; dx <= CELL_RADIUS; dx++) {
            for (int dy = -CELL_RADIUS; dy <= CELL_RADIUS; dy++) {
                for (int dz = -CELL_RADIUS; dz <= CELL_RADIUS; dz++) {
                    int cx = xi + dx;
                    int cy = yi + dy;
                    int cz = zi + dz;
                    long h = hash(cx, cy, cz, seed);
                    // Each byte divided by 255 gives an offset in [0, 1] inside the cell.
                    double px = cx + (h & 0xFF) / 255.0;
                    double py = cy + ((h >> 8) & 0xFF) / 255.0;
                    double pz = cz + ((h >> 16) & 0xFF) / 255.0;
                    double d = (px - x) * (px - x) + (py - y) * (py - y) + (pz - z) * (pz - z);
                    if (d < best) {
                        best = d;
                    }
                }
            }
        }
        return Math.sqrt(best);
    }

    private static long hash(int x, int y, int z, long seed) {
        // Each int coordinate is promoted to long before being multiplied by its constant. The
        // shift-multiply rounds then spread the bits. The result depends only on the cell and the
        // seed, so every caller sees the same point positions.
        long h = seed ^ (x * 0x9E3779B97F4A7C15L) ^ (y * 0xC2B2AE3D27D4EB4FL) ^ (z * 0x165667B19E3779F9L);
        h ^= h >>> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >>> 33;
        return h;
    }

    /**
     * Mandelbulb power-8 fractal via distance estimator, mapped to [-1, 1] with the
     * inside of the bulb positive.
     */
    private static double mandelbulb(double x, double y, double z) {
        double cx = x * 0.55, cy = y * 0.55, cz = z * 0.55;
        // The orbit starts at c itself. dr tracks the running derivative as dr = 8·r⁷·dr + 1,
        // computed as r8/r.
        double zx = cx, zy = cy, zz = cz;
        double dr = 1.0;
        double r = 0.0;
        for (int i = 0; i < MANDELBULB_ITERATIONS; i++) {
            // r is measured before each update, so when the loop runs all four iterations, r holds
            // the magnitude from before the last transform.
            r = Math.sqrt(zx * zx + zy * zy + zz * zz);
            if (r > 2.0) {
                break;
            }
            // At the origin r is zero; the guard keeps 0/0 from making every later value NaN.
            double theta = Math.acos(Mth.clamp(zz / Math.max(r, 1e-9), -1.0, 1.0));
            double phi = Math.atan2(zy, zx);
            double r2 = r * r;
            double r4 = r2 * r2;
            double r8 = r4 * r4;
            dr = r8 / Math.max(r, 1e-9) * 8.0 * dr + 1.0;
            theta *= 8.0;
            phi *= 8.0;
            double sinTheta = Math.sin(theta);
            zx = r8 * sinTheta * Math.cos(phi) + cx;
            zy = r8 * sinTheta * Math.sin(phi) + cy;
            zz = r8 * Math.cos(theta) + cz;
        }
        // Points that stay small give a negative log and so a positive result. At the origin r
        // stays 0 and the distance is 0, giving a result of exactly 0.
        double distance = 0.5 * Math.log(Math.max(r, 1e-6)) * r / Math.max(dr, 1e-6);
        return Mth.clamp(-distance * 3.0, -1.0, 1.0);
    }

    /**
     * Gyroid posterised into seven terraces and blended with the smooth gyroid, so the
     * surface rises in flat bands.
     */
    private static double terracedGyroid(double x, double y, double z) {
        double v = Math.sin(x) * Math.cos(y) + Math.sin(y) * Math.cos(z) + Math.sin(z) * Math.cos(x);
        double steps = 7.0;
        // Example: v = 0.5 gives round(3.5) = 4 and terraced = 0.571. The blend is 0.571 · 0.78 +
        // 0.5 · 0.22 = 0.556, and × 0.85 gives 0.472.
        double terraced = Math.round(v * steps) / steps;
        return Mth.clamp((terraced * 0.78 + v * 0.22) * 0.85, -1.0, 1.0);
    }

    /**
     * Gyroid whose horizontal plane rotates with altitude, producing spiralling columns.
     */
    private static double twistedGyroid(double x, double y, double z) {
        // The plane makes a full turn every 2π/0.25 ≈ 25.1 units of y, which is about 402 blocks
        // at scale 1.
        double angle = y * 0.25;
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double rx = x * cos - z * sin;
        double rz = x * sin + z * cos;
        double v = Math.sin(rx) * Math.cos(y) + Math.sin(y) * Math.cos(rz) + Math.sin(rz) * Math.cos(rx);
        return Mth.clamp(v * 0.8, -1.0, 1.0);
    }

    /**
     * Recursively folded domain. Iteratively folds and scales the space, then samples an
     * oscillating field at each layer with decreasing amplitude.
     */
    private static double neuralFolds(double x, double y, double z, double q) {
        double px = x, py = y, pz = z;
        double amplitude = 1.0;
        double total = 0.0;
        for (int i = 0; i < 4; i++) {
            // Each abs-and-shift folds space into mirrored copies, and q moves only the x fold.
            // The amplitudes 1, 0.55, 0.3025 and 0.166 sum to about 2.02, with each v in [-2, 2].
            // After × 0.5 the total can reach about ±2.02, so it is clamped.
            px = Math.abs(px) - 1.2 + q;
            py = Math.abs(py) - 1.1;
            pz = Math.abs(pz) - 1.3;
            double v = Math.sin(px * 1.3) * Math.cos(py * 1.1) + Math.sin(pz * 1.2);
            total += v * amplitude;
            amplitude *= 0.55;
            px *= 1.6;
            py *= 1.6;
            pz *= 1.6;
        }
        return Mth.clamp(total * 0.5, -1.0, 1.0);
    }

    /**
     * Soft metaballs: one ball per lattice cell at a hashed offset, summed over the
     * surrounding 3x3x3 cells as an inverse-square field.
     */
    private static double metaballs(double x, double y, double z, long seed) {
        // Cells are 3 units wide, which is 48 blocks at scale 1. A ball adds 2.2/(d² + 0.6), which
        // peaks at about 3.67 at its centre and equals 1 at d² = 1.6. Because 1 is subtracted at
        // the end, the field is positive where the summed contributions exceed 1.
        final double cellSize = 3.0;
        int ix = Mth.floor(x / cellSize);
        int iy = Mth.floor(y / cellSize);
        int iz = Mth.floor(z / cellSize);
        double field = 0.0;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    int cx = ix + dx;
                    int cy = iy + dy;
                    int cz = iz + dz;
                    long h = hash(cx, cy, cz, seed);
                    double bx = (ix + dx) * cellSize + ((h & 0xFF) / 255.0) * cellSize;
                    double by = (iy + dy) * cellSize + (((h >> 8) & 0xFF) / 255.0) * cellSize;
                    double bz = (iz + dz) * cellSize + (((h >> 16) & 0xFF) / 255.0) * cellSize;
                    double d2 = (x - bx) * (x - bx) + (y - by) * (y - by) + (z - bz) * (z - bz);
                    field += 2.2 / (d2 + 0.6);
                }
            }
        }
        return Mth.clamp(field - 1.0, -1.0, 1.0);
    }

    /**
     * Apollonian-style fold: the space is repeatedly wrapped into [-1, 1) and scaled by the
     * inverse of its squared radius; the accumulated scale turns the final coordinate into an
     * approximate distance.
     */
    private static double apollonian(double x, double y, double z) {
        double px = x;
        double py = y;
        double pz = z;
        double scale = 1.0;
        for (int i = 0; i < 6; i++) {
            // This wraps each coordinate with period 2 into [-1, 1). For example, 1.5 becomes 2.5
            // · 0.5 = 1.25, whose fraction 0.25 maps to -0.5.
            px = -1.0 + 2.0 * fract((px + 1.0) * 0.5);
            py = -1.0 + 2.0 * fract((py + 1.0) * 0.5);
            pz = -1.0 + 2.0 * fract((pz + 1.0) * 0.5);
            double r2 = px * px + py * py + pz * pz;
            // The 0.12 floor caps k at about 9.58 per round, which stops the scale from blowing up
            // near the origin.
            double k = 1.15 / Math.max(r2, 0.12);
            px *= k;
            py *= k;
            pz *= k;
            scale *= k;
        }
        double distance = 0.25 * Math.abs(py) / scale;
        // Only a distance below 0.6/14 ≈ 0.043 yields a positive density.
        return Mth.clamp(0.6 - distance * 14.0, -1.0, 1.0);
    }

    private static double fract(double v) {
        // The result lies in [0, 1) for negative inputs too; for example, -0.25 gives 0.75.
        return v - Math.floor(v);
    }

    private static double radialShell(double x, double y, double z) {
        double r = Math.sqrt(x * x + y * y + z * z);
        // The falloff reaches zero at r ≈ 2.91. Since the shells add at most 0.35, any r above
        // 1.95/0.55 ≈ 3.55 is always open, and the ripple only banding the core.
        double falloff = 1.6 - r * 0.55;
        double shells = Math.sin(r * 3.2) * 0.35;
        return Mth.clamp(falloff + shells, -1.0, 1.0);
    }

    private static double cloudVeil(double x, double y, double z, double q) {
        double a = Math.sin(x * 0.8 + q) * Math.cos(z * 0.7);
        double b = Math.sin(y * 0.45 + a * 1.8);
        // Before the clamp the result spans [-1.35, 0.45], so this pattern never exceeds 0.45 and
        // is mostly open.
        return Mth.clamp((a * 0.5 + b * 0.5) * 0.9 - 0.45, -1.0, 1.0);
    }

	@Override
	public double minValue() {
		// The bounds report the full shared range, even though some patterns, such as the lattice
		// solids at ±0.9, stay inside it.
		return -1.0;
	}

	@Override
	public double maxValue() {
		return 1.0;
	}

	@Override
	public KeyDispatchDataCodec<? extends DensityFunction> codec() {
		return CODEC;
	}
}
