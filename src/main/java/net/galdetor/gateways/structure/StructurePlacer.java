/*
 * Turns a structure profile into blocks in a world-generation level. place picks a palette variant
 * and a size, lifts the origin to an anchor height by the profile's y rule, wraps all of it in a
 * Ctx, then hands off to exactly one shape method chosen by the profile's kind. Every shape writes
 * blocks at offsets from the anchor through Ctx, so each write passes the build-height check and
 * the profile's decay roll; chests pass only the height check. The larger interior shapes are
 * built from the shared room, corridor and wings builders, and later writes overwrite earlier ones
 * where they overlap.
 */
package net.galdetor.gateways.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.LootTable;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.data.StructureProfile;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.gen.PaletteResolver;

/**
 * Realises a {@link StructureProfile} as blocks in the world.
 *
 * <p>Coordinate convention: a method builds around local (0,0,0) which is the
 * structure's anchor (y derived from the profile's yRule).
 */
public final class StructurePlacer {

    /**
     * The class holds only static methods, so it is never instantiated.
     */
    private StructurePlacer() {}

    /** Build {@code profile} centred at {@code origin} (x/z used, y from yRule). */
    public static void place(WorldGenLevel level, RandomSource random, BlockPos origin, StructureProfile profile, DimensionRecipe recipe) {
        // The variant is derived from the origin position; it selects the
        // palette variant and biases the structure's size.
        int variantIndex = profile.variants() <= 1 ? 0 : Math.floorMod(origin.getX() * 31 + origin.getZ() * 17, profile.variants());
        // One resolver is built per placement, and every material lookup made through Ctx.mat goes
        // through it.
        PaletteResolver palette = new PaletteResolver(recipe, variantIndex);
        // Rolls a size uniformly in [sizeMin, sizeMax]; for min 4, max 8 that is 4 + nextInt(5),
        // so 4 to 8. Math.max keeps the bound at least 1, so when sizeMax is below sizeMin the
        // size is simply sizeMin.
        int size = profile.sizeMin() + random.nextInt(Math.max(1, profile.sizeMax() - profile.sizeMin() + 1));
        if (profile.variants() > 1) {
            // Higher variant indices add variantIndex*sizeMax/(variants*2) to the size, capped at
            // 1.5×sizeMax and floored at sizeMin. For max 8, 4 variants, index 3 and a roll of 6:
            // the bonus is 24/8=3, giving 9, under the cap of 12.
            size = Math.max(profile.sizeMin(), Math.min(profile.sizeMax() + profile.sizeMax() / 2,
                size + variantIndex * profile.sizeMax() / (profile.variants() * 2)));
        }
        // The anchor depends on the rule and the terrain at origin's x and z, not on origin's own
        // y.
        BlockPos base = anchor(level, origin, profile);
        Ctx ctx = new Ctx(level, random, palette, profile, base, size);
        // Each kind listed here maps to one shape method, and each method receives the same
        // context.
        switch (profile.kind()) {
            case MONOLITH -> monolith(ctx);
            case OBELISK -> obelisk(ctx);
            case SPIRE -> spire(ctx);
            case TOWER -> tower(ctx);
            case PLATFORM -> platform(ctx);
            case SPHERE -> sphere(ctx);
            case ARCH -> arch(ctx);
            case HELIX -> helix(ctx);
            case LATTICE -> lattice(ctx);
            case ARRAY -> array(ctx);
            case CAIRN -> cairn(ctx);
            case WELL -> well(ctx);
            case RUIN -> ruin(ctx);
            case DUNGEON -> dungeon(ctx);
            case EYE -> eye(ctx);
            case MAZE -> maze(ctx);
            case HIVE -> hive(ctx);
            case GARDEN -> garden(ctx);
            case CAMP -> camp(ctx);
            case CRASH -> crash(ctx);
            case SHRINE -> shrine(ctx);
            case FORTRESS -> fortress(ctx);
            case MANSION -> mansion(ctx);
            case MINESHAFT -> mineshaft(ctx);
            case CATHEDRAL -> cathedral(ctx);
            case ZIGGURAT -> ziggurat(ctx);
            case CITADEL -> citadel(ctx);
            case NECROPOLIS -> necropolis(ctx);
            case FOUNDRY -> foundry(ctx);
            case ARCOLOGY -> arcology(ctx);
            case AQUEDUCT -> aqueduct(ctx);
            case COLOSSUS -> colossus(ctx);
            case VAULT -> vault(ctx);
            case OBSERVATORY -> observatory(ctx);
            case SKYHOOK -> skyhook(ctx);
            case CATACOMB -> catacomb(ctx);
        }
    }

    /**
     * Any yRule string other than the four named cases takes the default, the generation-time
     * world surface height at (x, z).
     */
    private static BlockPos anchor(WorldGenLevel level, BlockPos origin, StructureProfile profile) {
        int x = origin.getX();
        int z = origin.getZ();
        return switch (profile.yRule()) {
            // Twelve below the surface, so shapes that build upward from local y=0 start
            // underground.
            case "buried" -> new BlockPos(x, level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 12, z);
            // A fixed depth 24 above the minimum build height, clamped to stay 8 inside both
            // limits. The clamp only changes the result when the build range is under 32 blocks
            // tall; with a minimum of -64 the anchor is y=-40.
            case "deep" -> new BlockPos(x, Mth.clamp(level.getMinBuildHeight() + 24, level.getMinBuildHeight() + 8, level.getMaxBuildHeight() - 8), z);
            // Sixteen below the maximum build height, whatever the terrain is.
            case "ceiling" -> new BlockPos(x, level.getMaxBuildHeight() - 16, z);
            // 24 to 71 blocks above the surface, clamped to stay 16 inside both limits; a surface
            // of 70 and a draw of 10 gives y=104. The draw comes from the level's own random, not
            // the placement's RandomSource.
            case "floating" -> new BlockPos(x, Mth.clamp(level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z) + 24 + level.getRandom().nextInt(48),
                level.getMinBuildHeight() + 16, level.getMaxBuildHeight() - 16), z);
            // Sits directly on the surface height.
            default -> new BlockPos(x, level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z), z);
        };
    }

    /** Placement context with relative-coordinate helpers. */
    private record Ctx(WorldGenLevel level, RandomSource random, PaletteResolver palette, StructureProfile profile, BlockPos base, int size) {

        /**
         * Looks the role up in the profile's materials map, uses "stone" when the role is absent,
         * and resolves that name through the palette. Shapes call this per block, so each call
         * resolves again.
         */
        BlockState mat(String role) {
            return palette.byName(profile.materials().getOrDefault(role, "stone"));
        }

        void set(BlockPos pos, BlockState state) {
            // Positions on the minimum build row itself or at or above the maximum are dropped
            // silently, so shapes near either limit come out clipped.
            if (pos.getY() <= level.getMinBuildHeight() || pos.getY() >= level.getMaxBuildHeight()) {
                return;
            }
            // Each write rolls separately: with decay 0.2 about one write in five is skipped,
            // including air writes that hollow rooms. Terrain can therefore remain inside decayed
            // interiors. A positive decay also draws one float per write, which shifts every later
            // random draw of the shape.
            if (profile.decay() > 0 && random.nextFloat() < profile.decay()) {
                return;
            }
            // Flag 2 sends the change to clients without triggering neighbour updates.
            level.setBlock(pos, state, 2);
        }

        /**
         * Offsets are added to the anchor; every shape writes through this overload or chest.
         */
        void set(int dx, int dy, int dz, BlockState state) {
            set(base.offset(dx, dy, dz), state);
        }

        /** Place a loot chest (tier from the profile) at a relative offset. */
        void chest(int dx, int dy, int dz) {
            // A tier of zero or less means the profile places no chests at all.
            if (profile.lootTier() <= 0) {
                return;
            }
            BlockPos pos = base.offset(dx, dy, dz);
            // Same height guard as set but no decay roll, so a chest in range is always placed,
            // replacing whatever block was there.
            if (pos.getY() <= level.getMinBuildHeight() || pos.getY() >= level.getMaxBuildHeight()) {
                return;
            }
            level.setBlock(pos, Blocks.CHEST.defaultBlockState(), 2);
            // The loot table is only attached when the block entity at pos is a randomizable
            // container.
            if (level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity container) {
                // Tiers above 3 fold into the tier-3 table, so a tier of 5 still uses
                // chests/tier_3 under this mod's namespace.
                ResourceKey<LootTable> table = ResourceKey.create(Registries.LOOT_TABLE,
                    PrismaticGateways.id("chests/tier_" + Math.min(3, profile.lootTier())));
                // The chest is not filled here; it stores the table together with a seed drawn
                // from the placement random.
                container.setLootTable(table, random.nextLong());
            }
        }
    }

    // ---- Shapes ---------------------------------------------------------

    private static void monolith(Ctx c) {
        // A slab at least 5 wide, 3 deep along z and twice the size tall; size 9 gives w=3, so it
        // is 7 wide and 18 tall.
        int w = Math.max(2, c.size() / 3);
        int h = c.size() * 2;
        for (int y = 0; y < h; y++) {
            for (int x = -w; x <= w; x++) {
                for (int z = -1; z <= 1; z++) {
                    // The outer x columns and both z faces take the secondary material, leaving
                    // primary only in the middle z row.
                    boolean edge = Math.abs(x) == w || Math.abs(z) == 1;
                    c.set(x, y, z, edge ? c.mat("secondary") : c.mat("primary"));
                }
            }
        }
        // The light sits one block above the top layer, which is h-1.
        c.set(0, h, 0, c.mat("light"));
    }

    private static void obelisk(Ctx c) {
        int h = c.size();
        for (int y = 0; y < h; y++) {
            // Radius shrinks linearly from size/4 at the base toward 0 at the top, truncated by
            // the int cast. For size 12: y=0 gives 3, y=6 gives 1.5 and so 1, and the upper layers
            // are single columns.
            int r = Math.max(0, (int) ((1.0 - (double) y / h) * (c.size() / 4.0)));
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    c.set(x, y, z, c.mat("primary"));
                }
            }
        }
        c.set(0, h, 0, c.mat("light"));
    }

    private static void spire(Ctx c) {
        int h = c.size();
        // Lean in [-0.125, 0.125) blocks of x drift per layer, with z drifting at 0.6 of that.
        double lean = (c.random().nextDouble() - 0.5) * 0.25;
        for (int y = 0; y < h; y++) {
            double t = (double) y / h;
            // Radius follows 1 - t², so it stays wider than the obelisk before narrowing fast near
            // the top. For size 14 the base radius is 4, and at half height 0.75*4=3.
            int r = Math.max(0, (int) ((1.0 - t * t) * (c.size() / 3.5)));
            int ox = (int) (lean * y);
            int oz = (int) (lean * y * 0.6);
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    if (x * x + z * z <= r * r) {
                        // The top quarter of the height switches to the accent material.
                        c.set(ox + x, y, oz + z, t > 0.75 ? c.mat("accent") : c.mat("primary"));
                    }
                }
            }
        }
    }

    private static void tower(Ctx c) {
        // Radius at least 3, height twice the size.
        int r = Math.max(3, c.size() / 2);
        int h = c.size() * 2;
        for (int y = 0; y < h; y++) {
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    double d = Math.sqrt(x * x + z * z);
                    // Keeps only blocks whose distance from the axis lies within 1.2 of r, a ring
                    // one to two blocks thick.
                    if (d > r || d < r - 1.2) {
                        continue; // hollow ring shell
                    }
                    // On layers 2, 6, 10 and so on, the four points where the ring crosses the x
                    // and z axes stay unset as windows.
                    boolean window = y % 4 == 2 && (x == 0 || z == 0);
                    if (!window) {
                        c.set(x, y, z, c.mat("primary"));
                    }
                }
            }
            // Every fourth layer from y=4 gets a floor filling the inside of the ring, with a
            // light standing on its centre one layer up.
            if (y % 4 == 0 && y > 0) {
                for (int x = -r + 1; x <= r - 1; x++) {
                    for (int z = -r + 1; z <= r - 1; z++) {
                        if (x * x + z * z < (r - 1) * (r - 1)) {
                            c.set(x, y, z, c.mat("frame"));
                        }
                    }
                }
                c.set(0, y + 1, 0, c.mat("light"));
            }
        }
    }

    private static void platform(Ctx c) {
        int r = c.size();
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                double d = Math.sqrt(x * x + z * z);
                if (d > r) {
                    continue;
                }
                // Thickness is 3 at the centre and falls to 1 well before the rim, because the
                // cast truncates. For r=9, d=0 gives 3, d=2 gives 2.33 and so 2, and from d=3
                // onward it is 1.
                int thickness = (int) Math.max(1, 3 * (1.0 - d / r));
                // Builds downward from y=0, with the top face in the secondary material.
                for (int y = 0; y > -thickness; y--) {
                    c.set(x, y, z, y == 0 ? c.mat("secondary") : c.mat("primary"));
                }
            }
        }
    }

    private static void sphere(Ctx c) {
        int r = c.size();
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    double d = Math.sqrt(x * x + y * y + z * z);
                    // Keeps a shell 1.5 blocks thick; everything inside is left untouched.
                    if (d > r || d < r - 1.5) {
                        continue; // hollow shell
                    }
                    // Shifting up by r rests the sphere's bottom on the anchor instead of centring
                    // it there.
                    c.set(x, y + r, z, c.mat("primary"));
                }
            }
        }
        // The light hangs at the sphere's centre.
        c.set(0, r, 0, c.mat("light"));
    }

    private static void arch(Ctx c) {
        int span = c.size();
        // Peak height is span/2+4, so a span of 10 reaches y=9.
        int h = span / 2 + 4;
        for (int i = 0; i <= span; i++) {
            double t = (double) i / span;
            // A half sine wave: both ends at y=0 and the peak at mid-span. For span 10, i=5 gives
            // sin(π/2)*9=9.
            int y = (int) (Math.sin(t * Math.PI) * h);
            for (int w = -1; w <= 1; w++) {
                // The arch is centred on x, three blocks wide along z, with a secondary layer one
                // block beneath it.
                c.set(i - span / 2, y, w, c.mat("primary"));
                c.set(i - span / 2, y - 1, w, c.mat("secondary"));
            }
        }
    }

    private static void helix(Ctx c) {
        int turns = 3;
        int h = c.size() * 2;
        int r = Math.max(3, c.size() / 2);
        for (int y = 0; y < h; y++) {
            // The angle covers three full turns over the height; the second arm runs π behind the
            // first, so the arms face each other.
            double angle = (double) y / h * turns * Math.PI * 2;
            for (int arm = 0; arm < 2; arm++) {
                double a = angle + arm * Math.PI;
                int x = (int) (Math.cos(a) * r);
                int z = (int) (Math.sin(a) * r);
                c.set(x, y, z, c.mat("primary"));
                // An accent block sits beside each primary block, on its +z side.
                c.set(x, y, z + 1, c.mat("accent"));
            }
        }
    }

    private static void lattice(Ctx c) {
        int r = c.size();
        int step = 3;
        // Columns stand every 3 blocks across a square of side 2r+1, each r tall.
        for (int x = -r; x <= r; x += step) {
            for (int z = -r; z <= r; z += step) {
                for (int y = 0; y < r; y++) {
                    c.set(x, y, z, c.mat("frame"));
                }
            }
        }
        // Horizontal rails every third layer run along the two z faces only.
        for (int y = 0; y < r; y += step) {
            for (int x = -r; x <= r; x++) {
                c.set(x, y, -r, c.mat("frame"));
                c.set(x, y, r, c.mat("frame"));
            }
        }
    }

    private static void array(Ctx c) {
        // Between 4 and 11 pillars, spread evenly round a circle of radius size.
        int count = 4 + c.random().nextInt(8);
        int spread = c.size();
        for (int i = 0; i < count; i++) {
            double angle = (Math.PI * 2 / count) * i;
            int x = (int) (Math.cos(angle) * spread);
            int z = (int) (Math.sin(angle) * spread);
            // Each pillar is 2 tall plus nextInt(max(2, size/2)), and its light sits directly on
            // top.
            int h = 2 + c.random().nextInt(Math.max(2, c.size() / 2));
            for (int y = 0; y < h; y++) {
                c.set(x, y, z, c.mat("primary"));
            }
            c.set(x, h, z, c.mat("light"));
        }
    }

    private static void cairn(Ctx c) {
        int h = c.size();
        for (int y = 0; y < h; y++) {
            // A stepped mound whose radius (h-y)/2 shrinks by one every two layers.
            int r = Math.max(0, (h - y) / 2);
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    // This 25% skip comes on top of the profile's decay, so a cairn loses more
                    // blocks than other shapes.
                    if (c.random().nextFloat() < 0.25f) {
                        continue; // rough, asymmetric silhouette
                    }
                    c.set(x, y, z, c.mat("primary"));
                }
            }
        }
    }

    private static void eye(Ctx c) {
        // Outer radius at least 6, a hole of half that size, and a base thickness of at least 2.
        int outer = Math.max(6, c.size());
        int inner = Math.max(2, outer / 2);
        int thickness = Math.max(2, outer / 5);
        // Random tilt of the ring's plane, a slope of at most 0.7 along each axis.
        double tiltX = (c.random().nextDouble() - 0.5) * 1.4;
        double tiltZ = (c.random().nextDouble() - 0.5) * 1.4;
        BlockState sclera = c.mat("primary");
        BlockState iris = c.mat("accent");
        BlockState rim = c.mat("frame");
        for (int x = -outer; x <= outer; x++) {
            for (int z = -outer; z <= outer; z++) {
                double radius = Math.sqrt(x * x + z * z);
                if (radius > outer || radius < inner) {
                    continue; // hollow centre
                }
                // t runs from 0 at the inner edge to 1 at the outer. The inner quarter is iris and
                // beyond 0.85 is rim; with outer 10 and inner 5, radius 6 gives t=0.2 (iris) and
                // radius 9.5 gives 0.9 (rim).
                double t = (radius - inner) / Math.max(1, outer - inner);
                BlockState state = t < 0.25 ? iris : (t > 0.85 ? rim : sclera);
                // Places the ring on a tilted plane through the anchor, giving each column its own
                // centre height.
                int centreY = (int) (x * tiltX + z * tiltZ);
                // Thickness tapers toward the rim so it reads as a lens.
                int half = (int) Math.max(1, thickness * (1.0 - Math.abs(t - 0.5)));
                // With thickness 2: at t=0.5, half=2 and the column is 5 tall; at t=0 or 1, half=1
                // and it is 3 tall.
                for (int dy = -half; dy <= half; dy++) {
                    c.set(x, centreY + dy, z, state);
                }
            }
        }
        // A few loose blocks scattered around the eye.
        for (int i = 0; i < outer / 2; i++) {
            // The scatter covers x, y and z in [-outer, outer), centred on the eye.
            int fx = c.random().nextInt(outer * 2) - outer;
            // These scattered blocks can land inside the hole or below the anchor.
            int fy = c.random().nextInt(outer * 2) - outer;
            int fz = c.random().nextInt(outer * 2) - outer;
            c.set(fx, fy, fz, sclera);
        }
    }

    private static void well(Ctx c) {
        int r = c.size();
        // The shaft depth is random, from 16 to 47 blocks.
        int depth = 16 + c.random().nextInt(32);
        // Digs downward from y=0; the shaft's lowest layer is 1-depth.
        for (int y = 0; y > -depth; y--) {
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    double d = Math.sqrt(x * x + z * z);
                    if (d > r) {
                        continue;
                    }
                    // A ring about 1.2 blocks thick becomes wall; everything inside it is set to
                    // air, carving through the terrain.
                    boolean wall = d > r - 1.2;
                    if (wall) {
                        c.set(x, y, z, c.mat("primary"));
                    } else {
                        c.set(x, y, z, Blocks.AIR.defaultBlockState());
                    }
                }
            }
        }
        // The light sits one layer below the last carved layer.
        c.set(0, -depth, 0, c.mat("light"));
    }

    private static void ruin(Ctx c) {
        int r = c.size();
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                // Only the square's outermost ring becomes walls.
                boolean perimeter = Math.abs(x) == r || Math.abs(z) == r;
                if (!perimeter) {
                    // About 40% of interior cells get a floor block, before decay.
                    if (c.random().nextFloat() < 0.4f) {
                        c.set(x, 0, z, c.mat("secondary")); // scattered floor
                    }
                    continue;
                }
                // Each perimeter column gets its own height from 0 to max(2, r)-1, so some columns
                // place nothing.
                int h = c.random().nextInt(Math.max(2, r)); // jagged broken walls
                for (int y = 0; y < h; y++) {
                    c.set(x, y, z, c.mat("primary"));
                }
            }
        }
    }

    private static void dungeon(Ctx c) {
        int r = c.size();
        int h = 5;
        for (int x = -r; x <= r; x++) {
            for (int y = 0; y <= h; y++) {
                for (int z = -r; z <= r; z++) {
                    // A closed box of half-width r and height 5: floor, ceiling and side walls are
                    // shell, and the inside is cleared to air.
                    boolean shell = Math.abs(x) == r || Math.abs(z) == r || y == 0 || y == h;
                    c.set(x, y, z, shell ? c.mat("primary") : Blocks.AIR.defaultBlockState());
                }
            }
        }
        c.set(0, 1, 0, c.mat("light"));
        // The chest sits in an inside corner on the first air layer.
        c.chest(r - 1, 1, r - 1);
        if (c.profile().seedsCreatures()) {
            // The spawner is written through set, so decay can skip it.
            c.set(0, 1, 2, Blocks.SPAWNER.defaultBlockState());
        }
    }

    private static void maze(Ctx c) {
        int r = c.size();
        int h = 4;
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                // Cells where both |x| and |z| are even are always wall. Other cells with an even
                // coordinate become wall on a coin flip, and cells with both coordinates odd are
                // never wall. Short-circuiting means no random is drawn once an earlier clause is
                // true.
                boolean wall = (Math.abs(x) % 2 == 0 && Math.abs(z) % 2 == 0)
                    || (Math.abs(x) % 2 == 0 && c.random().nextFloat() < 0.5f)
                    || (Math.abs(z) % 2 == 0 && c.random().nextFloat() < 0.5f);
                if (wall) {
                    for (int y = 0; y < h; y++) {
                        c.set(x, y, z, c.mat("primary"));
                    }
                }
            }
        }
        // (0,0) is always a pillar, so the chest replaces that pillar's second block.
        c.chest(0, 1, 0);
    }

    private static void hive(Ctx c) {
        // Between 3 and 6 spherical chambers.
        int chambers = 3 + c.random().nextInt(4);
        for (int i = 0; i < chambers; i++) {
            // Steps of 2.1 radians, about 120°, spread the chambers round a circle of radius size.
            int cx = (int) (Math.cos(i * 2.1) * c.size());
            int cz = (int) (Math.sin(i * 2.1) * c.size());
            int cy = c.random().nextInt(6);
            int r = 2 + c.random().nextInt(3);
            for (int x = -r; x <= r; x++) {
                for (int y = -r; y <= r; y++) {
                    for (int z = -r; z <= r; z++) {
                        double d = Math.sqrt(x * x + y * y + z * z);
                        if (d > r) {
                            continue;
                        }
                        // Each shell is one block thick with air inside. Adding r rests each
                        // chamber's bottom at its random height cy, which ranges 0 to 5.
                        c.set(cx + x, cy + y + r, cz + z, d > r - 1 ? c.mat("primary") : Blocks.AIR.defaultBlockState());
                    }
                }
            }
        }
    }

    private static void garden(Ctx c) {
        int r = c.size();
        // Places 3r stalks at random spots in the square; overlapping stalks overwrite each other.
        for (int i = 0; i < r * 3; i++) {
            int x = c.random().nextInt(r * 2 + 1) - r;
            int z = c.random().nextInt(r * 2 + 1) - r;
            int h = 1 + c.random().nextInt(4);
            for (int y = 0; y < h; y++) {
                // Each stalk is 1 to 4 tall, with the light material on its top block.
                c.set(x, y, z, y == h - 1 ? c.mat("light") : c.mat("accent"));
            }
        }
    }

    private static void camp(Ctx c) {
        int r = c.size();
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                if (Math.sqrt(x * x + z * z) > r) {
                    continue;
                }
                // A disc of radius r as the floor at y=0.
                c.set(x, 0, z, c.mat("secondary"));
            }
        }
        c.set(0, 1, 0, c.mat("light"));
        // Chest on the +x edge of the disc, next to the central light's level.
        c.chest(r - 1, 1, 0);
        for (int i = 0; i < 3; i++) {
            // These three blocks are drawn across the whole square, so they can land outside the
            // disc.
            int x = c.random().nextInt(r * 2 + 1) - r;
            int z = c.random().nextInt(r * 2 + 1) - r;
            c.set(x, 1, z, c.mat("frame"));
        }
    }

    private static void crash(Ctx c) {
        int len = c.size() * 2;
        for (int i = 0; i < len; i++) {
            // The hull starts 4 up and sinks one block every 3 steps along x, down to 0.
            int y = Math.max(0, 4 - i / 3);
            // The cross-section radius tapers from 3 to 1. For len 16 the divisor is 6: steps 0 to
            // 5 have radius 3, 6 to 11 radius 2, and 12 to 15 radius 1.
            int r = Math.max(1, 3 - i / (len / 3 + 1));
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    if (x * x + z * z <= r * r) {
                        // The hull's round cross-section: x gives its height, z its width.
                        c.set(i - len / 2, y + 1 + x, z, c.mat("frame"));
                    }
                }
            }
        }
        // Scatters size debris blocks at ground level over [-size, size) on x and z.
        for (int i = 0; i < c.size(); i++) {
            c.set(c.random().nextInt(c.size() * 2) - c.size(), 0,
                c.random().nextInt(c.size() * 2) - c.size(), c.mat("frame"));
        }
        // Placed after the hull, so it replaces whatever hull block is at that spot.
        c.chest(0, 2, 0);
    }

    private static void shrine(Ctx c) {
        int r = c.size();
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                // A solid square floor covering the full (2r+1)² area.
                c.set(x, 0, z, c.mat("primary"));
            }
        }
        for (int corner = 0; corner < 4; corner++) {
            // Corner 0 is (-r,-r), 1 is (r,-r), 2 is (-r,r) and 3 is (r,r); each gets a 3-tall
            // post.
            int x = corner % 2 == 0 ? -r : r;
            int z = corner < 2 ? -r : r;
            for (int y = 1; y <= 3; y++) {
                c.set(x, y, z, c.mat("frame"));
            }
        }
        // An accent block under a light at the centre, with the chest beside them.
        c.set(0, 1, 0, c.mat("accent"));
        c.set(0, 2, 0, c.mat("light"));
        c.chest(1, 1, 0);
    }

    // ---- Builders for the interior structures ---------------------------

    /** Hollow room: shell of walls with a floor, open interior. */
    private static void room(Ctx c, int x0, int y0, int z0, int w, int h, int d, BlockState wall, BlockState floor) {
        // Bounds are inclusive, so a w of 4 spans 5 blocks. Rooms drawn later overwrite earlier
        // ones, and their air clears whatever was there before.
        for (int x = 0; x <= w; x++) {
            for (int y = 0; y <= h; y++) {
                for (int z = 0; z <= d; z++) {
                    boolean isShell = x == 0 || x == w || z == 0 || z == d || y == 0 || y == h;
                    if (!isShell) {
                        c.set(x0 + x, y0 + y, z0 + z, Blocks.AIR.defaultBlockState());
                    } else {
                        // Only the bottom layer uses the floor material; the walls and the top
                        // layer use the wall material.
                        c.set(x0 + x, y0 + y, z0 + z, y == 0 ? floor : wall);
                    }
                }
            }
        }
    }

    /** A walkable tunnel along X (if {@code alongX}) or Z, two blocks high inside, with a light every 8 blocks. */
    private static void corridor(Ctx c, int x0, int y0, int z0, int length, boolean alongX, int width, BlockState wall) {
        // The cross-section is 2*width+1 wide and 4 tall. Walls, floor and roof leave an open
        // space 2*width-1 wide and 2 tall, so a width of 1 gives a one-block passage.
        for (int i = 0; i < length; i++) {
            for (int w = -width; w <= width; w++) {
                for (int y = 0; y <= 3; y++) {
                    int x = alongX ? x0 + i : x0 + w;
                    int z = alongX ? z0 + w : z0 + i;
                    boolean shell = Math.abs(w) == width || y == 0 || y == 3;
                    c.set(x, y0 + y, z, shell ? wall : Blocks.AIR.defaultBlockState());
                }
            }
            // Lights go in the roof on the centre line at steps 4, 12, 20 and so on.
            if (i % 8 == 4) {
                c.set(alongX ? x0 + i : x0, y0 + 3, alongX ? z0 : z0 + i, c.mat("light"));
            }
        }
    }

    /**
     * Wing rooms placed around the core, each with a light, a chance of a
     * chest, and a walled walkway leading out from the core radius.
     */
    private static void wings(Ctx c, int coreRadius, int count, int wingSize) {
        for (int i = 0; i < count; i++) {
            // Headings are evenly spaced round the core, each turned by up to 0.4 radians more.
            double angle = Math.PI * 2 / count * i + c.random().nextDouble() * 0.4;
            // nextInt needs coreRadius above 0; each caller passes its radius plus 2.
            int distance = coreRadius + wingSize + 4 + c.random().nextInt(coreRadius);
            int wx = (int) (Math.cos(angle) * distance);
            int wz = (int) (Math.sin(angle) * distance);
            // Each wing sits at one of the heights -4, 0 or 4.
            int wy = c.random().nextInt(3) * 4 - 4;
            // Square room centred on (wx, wz), 2*wingSize across, 5 to 8 tall, with a frame floor.
            room(c, wx - wingSize, wy, wz - wingSize, wingSize * 2, 5 + c.random().nextInt(4), wingSize * 2,
                c.mat("primary"), c.mat("frame"));
            // The light stands on the wing's floor at its centre.
            c.set(wx, wy + 1, wz, c.mat("light"));
            if (c.random().nextFloat() < 0.5f) {
                c.chest(wx + 1, wy + 1, wz + 1);
            }
            // Walkway from the core radius out to the wing room, widened across its heading: along
            // z when it runs mostly along x, else along x.
            int ax = Math.abs(Math.cos(angle)) > Math.abs(Math.sin(angle)) ? 0 : 1;
            int az = 1 - ax;
            // One walkway step per block from the core radius out to the wing's distance;
            // positions are truncated to ints along the heading.
            int steps = distance - coreRadius;
            for (int t = 0; t < steps; t++) {
                int px = (int) (Math.cos(angle) * (coreRadius + t));
                int pz = (int) (Math.sin(angle) * (coreRadius + t));
                for (int w = -1; w <= 1; w++) {
                    // Drawn after the room, so the walkway's frame floor and two-high primary side
                    // rails overwrite what the room placed there. The walkway writes no air.
                    c.set(px + w * ax, wy, pz + w * az, c.mat("frame"));
                    if (Math.abs(w) == 1) {
                        c.set(px + w * ax, wy + 1, pz + w * az, c.mat("primary"));
                        c.set(px + w * ax, wy + 2, pz + w * az, c.mat("primary"));
                    }
                }
                // A light hangs three blocks above the walkway's centre line at steps 3, 9, 15 and
                // so on.
                if (t % 6 == 3) {
                    c.set(px, wy + 3, pz, c.mat("light"));
                }
            }
        }
    }

    // ---- Interior structures --------------------------------------------

    private static void fortress(Ctx c) {
        // Radius at least 10, with 3 or 4 storeys.
        int r = Math.max(10, c.size());
        int floors = 3 + c.random().nextInt(2);
        BlockState wall = c.mat("primary");
        BlockState floor = c.mat("frame");
        for (int f = 0; f < floors; f++) {
            int y = f * 6;
            // Each storey is 6 tall, so its ceiling lies on the next storey's floor layer, and the
            // next room's floor material wins there.
            room(c, -r, y, -r, r * 2, 6, r * 2, wall, floor);
            // The top floor gets an opening in its roof.
            if (f == floors - 1) {
                // Clears a square of half-width r/2 out of the top storey's roof.
                for (int x = -r / 2; x <= r / 2; x++) {
                    for (int z = -r / 2; z <= r / 2; z++) {
                        c.set(x, y + 6, z, Blocks.AIR.defaultBlockState());
                    }
                }
            }
        }
        // Hollow towers at the four corners.
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                int tx = sx * r;
                int tz = sz * r;
                // Each corner tower is a 5×5 ring, eight blocks taller than the storeys; it writes
                // no air.
                for (int y = 0; y < floors * 6 + 8; y++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        for (int dz = -2; dz <= 2; dz++) {
                            if (Math.abs(dx) == 2 || Math.abs(dz) == 2) {
                                c.set(tx + dx, y, tz + dz, wall);
                            }
                        }
                    }
                }
            }
        }
        c.chest(0, 1, 0);
        // The second chest sits on the second storey's first open layer, since that floor is at
        // y=6.
        c.chest(r - 2, 7, r - 2);
        if (c.profile().seedsCreatures()) {
            c.set(2, 1, 2, Blocks.SPAWNER.defaultBlockState());
        }
        // Adds 3 to 5 wings of size 3 to 5, starting just outside the walls.
        wings(c, r + 2, 3 + c.random().nextInt(3), 3 + c.random().nextInt(3));
    }

    private static void mansion(Ctx c) {
        // At least 12 wide in half-width, and four blocks deeper along z.
        int w = Math.max(12, c.size());
        int d = w + 4;
        BlockState wall = c.mat("primary");
        BlockState floor = c.mat("frame");
        for (int f = 0; f < 2; f++) {
            int y = f * 6;
            room(c, -w, y, -d, w * 2, 6, d * 2, wall, floor);
            // Interior partitions with doorways every few blocks.
            for (int x = -w + 7; x < w; x += 7) {
                for (int z = -d + 1; z < d; z++) {
                    for (int dy = 1; dy < 6; dy++) {
                        boolean doorway = (z % 9 == 0) && dy < 3;
                        c.set(x, y + dy, z, doorway ? Blocks.AIR.defaultBlockState() : wall);
                    }
                }
            }
        }
        for (int i = 0; i < 4; i++) {
            // Four chests along the -z wall, six apart, starting two blocks in from the -x wall.
            c.chest(-w + 2 + i * 6, 1, -d + 2);
        }
        if (c.profile().seedsCreatures()) {
            // The spawner sits on the upper storey's first open layer.
            c.set(0, 7, 0, Blocks.SPAWNER.defaultBlockState());
        }
        // Two to four wings of size 4.
        wings(c, w + 2, 2 + c.random().nextInt(3), 4);
    }

    private static void mineshaft(Ctx c) {
        // Between 2 and 4 trunks, each five blocks lower than the one before.
        int trunks = 2 + c.random().nextInt(3);
        BlockState wall = c.mat("primary");
        for (int t = 0; t < trunks; t++) {
            boolean alongX = c.random().nextBoolean();
            int len = c.size() * 3;
            int off = c.random().nextInt(20) - 10;
            int y = -t * 5;
            // Each trunk is 3*size long, centred on the anchor along its axis and offset sideways
            // by -10 to 9.
            corridor(c, alongX ? -len / 2 : off, y, alongX ? off : -len / 2, len, alongX, 2, wall);
            // Branches off the trunk.
            for (int b = 0; b < 3; b++) {
                int at = c.random().nextInt(len) - len / 2;
                // Three branches per trunk run across it from a random point on its line, 10 to 23
                // long and one block wide inside.
                corridor(c, alongX ? at : off, y, alongX ? off : at, 10 + c.random().nextInt(14), !alongX, 1, wall);
            }
        }
        c.chest(0, 1, 0);
        // The chests sit at fixed offsets, wherever the random corridors ended up.
        c.chest(6, -4, 3);
    }

    private static void cathedral(Ctx c) {
        // Half-width at least 7; the nave spans 2*len+1 blocks along z, and the walls are 14 tall.
        int w = Math.max(7, c.size() / 2);
        int len = c.size() * 2;
        int h = 14;
        BlockState wall = c.mat("primary");
        BlockState glass = c.mat("glass");
        for (int z = -len; z <= len; z++) {
            // Vaulted hall: flat floor, side walls with windows, arched roof.
            for (int x = -w; x <= w; x++) {
                c.set(x, 0, z, c.mat("frame"));
                if (Math.abs(x) == w) {
                    for (int y = 1; y <= h; y++) {
                        // Window bands span y=5 to 9 on every sixth z row of both side walls.
                        boolean window = (z % 6 == 0) && y > 4 && y < 10;
                        c.set(x, y, z, window ? glass : wall);
                    }
                }
            }
            for (int x = -w; x <= w; x++) {
                // A circular arch: the roof sits at h+1, right on the walls, and rises to h+w+1 over
                // the centre line.
                int arch = (int) (h + Math.sqrt(Math.max(0, w * w - x * x)));
                // For w=7 and x=5, sqrt(24)≈4.9 gives arch=18, so the roof block is at y=19.
                c.set(x, arch + 1, z, wall);
            }
        }
        // Pillars and lights down the nave.
        for (int z = -len + 4; z <= len - 4; z += 6) {
            for (int sx = -1; sx <= 1; sx += 2) {
                for (int y = 1; y < 9; y++) {
                    c.set(sx * (w - 2), y, z, c.mat("frame"));
                }
            }
            c.set(0, 1, z, c.mat("light"));
        }
        // The chest sits three blocks in from the +z end.
        c.chest(0, 1, len - 3);
    }

    private static void ziggurat(Ctx c) {
        // Base radius at least 10, 5 to 7 tiers, and a tier height of at least 2.
        int base = Math.max(10, c.size());
        int tiers = 5 + c.random().nextInt(3);
        int step = Math.max(2, base / tiers);
        BlockState wall = c.mat("primary");
        for (int t = 0; t < tiers; t++) {
            // Each tier is step tall and step narrower than the one below. Base 12 with 6 tiers
            // gives step 2 and radii 12, 10, 8, 6, 4, 2.
            int r = base - t * step;
            // Stops once the radius reaches zero: base 10 with 7 tiers has step 2 and stops at
            // tier 5.
            if (r <= 0) {
                break;
            }
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    for (int y = 0; y < step; y++) {
                        c.set(x, t * step + y, z, wall);
                    }
                }
            }
        }
        // Chamber beneath the centre.
        room(c, -4, -7, -4, 8, 5, 8, c.mat("frame"), c.mat("primary"));
        c.set(0, -6, 0, c.mat("light"));
        c.chest(2, -6, 2);
        if (c.profile().seedsCreatures()) {
            c.set(-2, -6, -2, Blocks.SPAWNER.defaultBlockState());
        }
    }

    private static void citadel(Ctx c) {
        // Radius at least 12.
        int r = Math.max(12, c.size());
        BlockState wall = c.mat("primary");
        // Crenellated outer wall around a central keep.
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                c.set(x, 0, z, c.mat("frame"));
                // Only the outermost ring of the square gets walls, 9 tall on top of the frame
                // floor.
                if (Math.abs(x) == r || Math.abs(z) == r) {
                    for (int y = 1; y <= 9; y++) {
                        // The top course is left out where x+z is even, so merlons alternate along
                        // each wall.
                        boolean crenel = y == 9 && (x + z) % 2 == 0;
                        if (!crenel) {
                            c.set(x, y, z, wall);
                        }
                    }
                }
            }
        }
        // An 11×11 keep with its floor at y=1, reaching to y=9.
        room(c, -5, 1, -5, 10, 8, 10, wall, c.mat("frame"));
        // A frame column runs up through the keep and its roof to y=17, with the light on top.
        for (int y = 1; y < 18; y++) {
            c.set(0, y, 0, c.mat("frame"));
        }
        c.set(0, 18, 0, c.mat("light"));
        c.chest(-3, 2, -3);
        c.chest(3, 2, 3);
        // Four wings of size 3 to 5.
        wings(c, r + 2, 4, 3 + c.random().nextInt(3));
    }

    private static void necropolis(Ctx c) {
        int r = Math.max(10, c.size());
        BlockState wall = c.mat("primary");
        // Grid of sealed crypts, some with a chest, around a central shaft.
        for (int x = -r; x <= r; x += 5) {
            for (int z = -r; z <= r; z += 5) {
                room(c, x, -4, z, 4, 4, 4, wall, c.mat("frame"));
                // Each crypt has a 30% chance of a chest on its floor.
                if (c.random().nextFloat() < 0.3f) {
                    c.chest(x + 2, -3, z + 2);
                }
            }
        }
        // A 5×5 shaft with a 3×3 air core from y=-4 to 5. It is written after the crypts, so it
        // cuts through those around the anchor.
        for (int y = -4; y < 6; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    boolean shell = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                    c.set(dx, y, dz, shell ? wall : Blocks.AIR.defaultBlockState());
                }
            }
        }
        if (c.profile().seedsCreatures()) {
            // The spawner stands in the shaft's core, one layer above its floor.
            c.set(0, -3, 0, Blocks.SPAWNER.defaultBlockState());
        }
    }

    private static void foundry(Ctx c) {
        // Half-width at least 10; a 10-tall hall with metal walls and roof over a primary floor.
        int w = Math.max(10, c.size());
        BlockState wall = c.mat("metal");
        // Large hall with four hollow chimneys on the roof and light pads on the floor.
        room(c, -w, 0, -w, w * 2, 10, w * 2, wall, c.mat("primary"));
        for (int i = 0; i < 4; i++) {
            // Chimney centres land in [-w+3, w-4]; for w=10, nextInt(14) gives 0 to 13, so -7 to
            // 6.
            int cx = c.random().nextInt(w * 2 - 6) - w + 3;
            int cz = c.random().nextInt(w * 2 - 6) - w + 3;
            // Each chimney is a 3×3 ring from the roof layer up to y=21, and its centre column is
            // left alone.
            for (int y = 10; y < 22; y++) {
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx != 0 || dz != 0) {
                            c.set(cx + dx, y, cz + dz, wall);
                        }
                    }
                }
            }
            // Each chimney has a 5×5 pad of light on the hall floor's first open layer beneath it.
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    c.set(cx + dx, 1, cz + dz, c.mat("light"));
                }
            }
        }
        c.chest(-w + 2, 1, -w + 2);
        c.chest(w - 2, 1, w - 2);
        // Two or three wings of size 4.
        wings(c, w + 2, 2 + c.random().nextInt(2), 4);
    }

    private static void arcology(Ctx c) {
        int base = Math.max(9, c.size());
        // Between 6 and 9 levels.
        int levels = 6 + c.random().nextInt(4);
        for (int l = 0; l < levels; l++) {
            // Each level is one block narrower than the one below, down to a radius of 3. Levels
            // are 5 apart and 5 tall, so each level's ceiling lies on the next one's floor.
            int r = Math.max(3, base - l);
            int y = l * 5;
            room(c, -r, y, -r, r * 2, 5, r * 2, c.mat("primary"), c.mat("frame"));
            // Glass blocks on two sides; a chest every third level.
            for (int x = -r; x <= r; x += 4) {
                c.set(x, y + 1, -r, c.mat("glass"));
                c.set(x, y + 1, r, c.mat("glass"));
            }
            // Chests go on levels 0, 3, 6 and 9.
            if (l % 3 == 0) {
                c.chest(r - 2, y + 1, r - 2);
            }
        }
        // Structural spine.
        for (int y = 0; y < levels * 5; y++) {
            // The metal spine replaces floors and air down the centre of every level.
            c.set(0, y, 0, c.mat("metal"));
        }
    }

    private static void aqueduct(Ctx c) {
        // The channel runs from -len to len along x, with len four times the size.
        int len = c.size() * 4;
        int h = 10;
        BlockState wall = c.mat("primary");
        for (int i = -len; i <= len; i++) {
            // A walkable spanning channel with open air below.
            for (int w = -2; w <= 2; w++) {
                // The channel's top layer at y=h has walls at z=±2 and air between, on a floor at
                // h-1.
                c.set(i, h, w, Math.abs(w) == 2 ? wall : Blocks.AIR.defaultBlockState());
                c.set(i, h - 1, w, wall);
            }
            // Piers every 8 blocks; negative multiples of 8 also give 0 here.
            if (i % 8 == 0) {
                // Arched piers running down to the ground.
                for (int y = 0; y < h - 1; y++) {
                    // The pier legs are columns at both z walls from the ground up to h-2.
                    c.set(i, y, -2, wall);
                    c.set(i, y, 2, wall);
                }
                for (int a = 1; a <= 3; a++) {
                    // The bracket steps up toward the deck on the +x side of each pier: with h=10,
                    // a=1 gives y=5, a=2 y=6 and a=3 y=7.
                    c.set(i + a, h - 2 - (4 - a), -2, wall);
                    c.set(i + a, h - 2 - (4 - a), 2, wall);
                }
            }
        }
    }

    private static void colossus(Ctx c) {
        // Scale at least 8.
        int scale = Math.max(8, c.size());
        BlockState body = c.mat("primary");
        // A tapering body topped by a block head with two glowing eyes.
        for (int y = 0; y < scale * 2; y++) {
            // The body is widest at y=scale and narrows by one every three blocks away from it.
            // For scale 12: y=12 gives 6, y=0 gives 2 and y=23 gives 3. Its depth is half its
            // width.
            int r = Math.max(2, scale / 2 - Math.abs(y - scale) / 3);
            for (int x = -r; x <= r; x++) {
                for (int z = -r / 2; z <= r / 2; z++) {
                    c.set(x, y, z, body);
                }
            }
        }
        int hy = scale * 2;
        // The head is a block of half-width scale/3 and height scale/2+1, resting on the body's
        // top layer.
        for (int dx = -scale / 3; dx <= scale / 3; dx++) {
            for (int dy = 0; dy <= scale / 2; dy++) {
                for (int dz = -scale / 3; dz <= scale / 3; dz++) {
                    c.set(dx, hy + dy, dz, body);
                }
            }
        }
        // The two eyes sit one block in front of the head's -z face, a quarter of the way up it.
        c.set(-scale / 6, hy + scale / 4, -scale / 3 - 1, c.mat("light"));
        c.set(scale / 6, hy + scale / 4, -scale / 3 - 1, c.mat("light"));
        // Outstretched arms.
        for (int a = 0; a < scale; a++) {
            // The arms start at the body's sides at y=scale and rise one block for every two
            // blocks outward.
            c.set(-scale / 2 - a, scale + a / 2, 0, body);
            c.set(scale / 2 + a, scale + a / 2, 0, body);
        }
        // The chest replaces the body block at (0,1,0).
        c.chest(0, 1, 0);
    }

    private static void vault(Ctx c) {
        // Radius at least 6; the metal block extends two past the room on every side.
        int r = Math.max(6, c.size() / 2);
        BlockState wall = c.mat("metal");
        for (int x = -r - 2; x <= r + 2; x++) {
            for (int y = -2; y <= r + 2; y++) {
                for (int z = -r - 2; z <= r + 2; z++) {
                    c.set(x, y, z, wall);
                }
            }
        }
        // Hollows the solid block: frame floor at y=-1, open interior from y=0 to r-2, and a
        // primary shell.
        room(c, -r, -1, -r, r * 2, r, r * 2, c.mat("primary"), c.mat("frame"));
        // A 14-long passage runs +z from the room's z=r wall. Its floor at y=0 is one above the
        // room floor, and it carves through the outer metal.
        corridor(c, 0, 0, r, 14, false, 1, wall);
        c.set(0, 1, 0, c.mat("light"));
        for (int i = -2; i <= 2; i += 2) {
            // Three chests at x=-2, 0 and 2, two blocks in from the -z wall, on the first open
            // layer.
            c.chest(i, 0, -r + 2);
        }
        if (c.profile().seedsCreatures()) {
            c.set(0, 0, -r + 3, Blocks.SPAWNER.defaultBlockState());
        }
    }

    private static void observatory(Ctx c) {
        // Radius at least 8; only the upper hemisphere is drawn.
        int r = Math.max(8, c.size());
        BlockState wall = c.mat("primary");
        for (int x = -r; x <= r; x++) {
            for (int y = 0; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    double d = Math.sqrt(x * x + y * y + z * z);
                    // Keeps a shell 1.4 thick, as in sphere, but without the upward shift.
                    if (d > r || d < r - 1.4) {
                        continue;
                    }
                    if (y > r - 3 && Math.abs(x) < 2 && Math.abs(z) < 2) {
                        continue; // opening at the top of the dome
                    }
                    // Above 60% of the radius the shell is glass instead of wall.
                    c.set(x, y, z, y > r * 0.6 ? c.mat("glass") : wall);
                }
            }
        }
        // A frame floor disc at y=0 overwrites the shell's ground ring.
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                if (x * x + z * z <= r * r) {
                    c.set(x, 0, z, c.mat("frame"));
                }
            }
        }
        for (int y = 1; y <= 4; y++) {
            c.set(0, y, 0, c.mat("metal")); // telescope mount column
        }
        c.set(0, 5, 0, c.mat("light"));
        c.chest(3, 1, 3);
    }

    private static void skyhook(Ctx c) {
        // Height is four times the size.
        int h = c.size() * 4;
        BlockState frame = c.mat("metal");
        for (int y = 0; y < h; y++) {
            // Four-leg lattice tower with platforms every 12 blocks.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // |dx|+|dz|==2 picks the four corners of a 3×3 square, one leg each.
                    if (Math.abs(dx) + Math.abs(dz) == 2) {
                        c.set(dx, y, dz, frame);
                    }
                }
            }
            // Platforms at y=6, 18, 30 and so on, each a disc of radius 4 to 7 that overwrites the
            // legs at that height.
            if (y % 12 == 6) {
                int pr = 4 + c.random().nextInt(4);
                for (int x = -pr; x <= pr; x++) {
                    for (int z = -pr; z <= pr; z++) {
                        if (x * x + z * z <= pr * pr) {
                            c.set(x, y, z, c.mat("primary"));
                        }
                    }
                }
                // The light stands at the +x edge, and half the platforms get a chest at the +z
                // edge.
                c.set(pr - 1, y + 1, 0, c.mat("light"));
                if (c.random().nextFloat() < 0.5f) {
                    c.chest(0, y + 1, pr - 1);
                }
            }
        }
    }

    private static void catacomb(Ctx c) {
        // Radius at least 10.
        int r = Math.max(10, c.size());
        BlockState wall = c.mat("primary");
        // Dense branching passages with occasional cells.
        for (int pass = 0; pass < 6; pass++) {
            boolean alongX = pass % 2 == 0;
            int off = c.random().nextInt(r * 2) - r;
            // Six passages alternate between x and z, each 3 lower than the last (y=0 down to -15)
            // and offset sideways at random in [-r, r). A passage is 4 tall and the levels step 3,
            // so later passages overwrite the earlier ones' floors where they cross.
            corridor(c, alongX ? -r : off, -pass * 3, alongX ? off : -r, r * 2, alongX, 1, wall);
        }
        for (int i = 0; i < 12; i++) {
            // Twelve 4×4×4 cells at random spots and depths from 0 to -15; each overwrites any
            // passage it overlaps.
            int x = c.random().nextInt(r * 2) - r;
            int z = c.random().nextInt(r * 2) - r;
            int y = -c.random().nextInt(16);
            room(c, x, y, z, 3, 3, 3, wall, c.mat("frame"));
            if (c.random().nextFloat() < 0.35f) {
                // Each cell has a 35% chance of a chest at its interior corner.
                c.chest(x + 1, y + 1, z + 1);
            }
        }
        if (c.profile().seedsCreatures()) {
            // The spawner sits at the anchor, three blocks down.
            c.set(0, -3, 0, Blocks.SPAWNER.defaultBlockState());
        }
    }
}
