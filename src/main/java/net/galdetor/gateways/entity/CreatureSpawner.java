package net.galdetor.gateways.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.data.CreatureProfile;
import net.galdetor.gateways.data.ProfileRegistry;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.registry.ModEntities;

/**
 * Population director for a single gateway dimension.
 *
 * <p>Spawning is kept simple and predictable, solving the individual
 * requirements in turn:
 * <ul>
 *   <li><b>Caps</b> — a per-player count of creatures within
 *       {@link #MAX_RADIUS} blocks and a dimension-wide count.</li>
 *   <li><b>Spawn location</b> — an unloaded-safe ring between
 *       {@link #MIN_RADIUS} and {@link #MAX_RADIUS} around a player, snapped
 *       to the heightmap surface, sampled for three-block clearance.</li>
 *   <li><b>Groups</b> — the chosen {@link CreatureProfile} defines
 *       min/max group sizes; a handful of nearby spawns scatter.</li>
 *   <li><b>Behaviour</b> — every entity is a {@link ModularCreature} wearing
 *       its dimension's profile.</li>
 * </ul>
 */
public final class CreatureSpawner {

    /** Closest a spawn may appear to any player. */
    private static final int MIN_RADIUS = 24;
    /** Furthest a spawn may appear from a player. */
    private static final int MAX_RADIUS = 64;
    /** Hard per-player ceiling on nearby creatures. */
    private static final int CAP_PER_PLAYER = 18;
    /** Hard dimension-wide ceiling on creatures. */
    private static final int CAP_PER_DIMENSION = 60;

    private CreatureSpawner() {}

    public static void tick(ServerLevel level, DimensionRecipe recipe) {
        // Only an inhabited dimension with creatures spawns.
        if (!recipe.inhabited() || recipe.creatures().isEmpty()) return;
        if (level.players().isEmpty()) return;

        RandomSource random = level.getRandom();

        // Global dimension cap — never flood the whole level.
        ServerPlayer reference = level.players().get(0);
        // The dimension count only covers ModularCreatures within 160 blocks of the bounding box
        // of the first listed player, not the whole level.
        int globalCount = level.getEntitiesOfClass(
                ModularCreature.class,
                reference.getBoundingBox().inflate(160.0)).size();
        if (globalCount >= CAP_PER_DIMENSION) return;

        for (ServerPlayer player : level.players()) {
            // Per-player cap inside the immediate horizon.
            int nearby = level.getEntitiesOfClass(
                    ModularCreature.class,
                    player.getBoundingBox().inflate(MAX_RADIUS)).size();
            // A player already at the cap is skipped, but the remaining players are still served
            // on this tick.
            if (nearby >= CAP_PER_PLAYER) continue;

            // The dimension's pack — one fair die roll picks which creature
            // stalks this area right now.
            String profileId = recipe.creatures()
                    .get(random.nextInt(recipe.creatures().size()));
            // "__vanilla__" is a marker value, not a profile.
            if ("__vanilla__".equals(profileId)) continue;
            CreatureProfile profile = ProfileRegistry.creature(profileId);
            if (profile == null) continue;

            BlockPos spot = ringPosition(level, player.blockPosition(), random);
            if (spot == null) continue;

            // Group size is groupMin plus 0..(groupMax - groupMin), capped at 6. For example, min
            // 2 and max 4 gives 2 + nextInt(3), which is 2 to 4. Math.max keeps the nextInt bound
            // at least 1 when groupMax < groupMin, so that case yields exactly groupMin.
            int count = Math.min(6, profile.groupMin()
                    + random.nextInt(Math.max(1, profile.groupMax()
                        - profile.groupMin() + 1)));
            // A failing group is logged and the loop moves on to the next player, so one bad
            // profile does not stop the tick.
            try {
                spawnGroup(level, spot, profile, count, random);
            } catch (Exception e) {
                PrismaticGateways.LOGGER.error(
                        "Spawn failed for profile {} in {}",
                        profileId, level.dimension().location(), e);
            }
        }
    }

    /**
     * A loaded, solid, dry position in the spawning ring, with three blocks
     * of headroom — or {@code null}.
     */
    private static BlockPos ringPosition(ServerLevel level, BlockPos centre,
                                         RandomSource random) {
        double angle = random.nextDouble() * Math.PI * 2;
        // Distance falls in [24, 63], since nextInt(40) excludes 40.
        int distance = MIN_RADIUS + random.nextInt(MAX_RADIUS - MIN_RADIUS);

        // The int cast truncates toward zero, so offsets may land up to a block short of the exact
        // ring.
        int x = centre.getX() + (int) (Math.cos(angle) * distance);
        int z = centre.getZ() + (int) (Math.sin(angle) * distance);
        // Checks that the column is loaded before the heightmap and block-state queries below.
        if (!level.isLoaded(new BlockPos(x, level.getMinBuildHeight() + 1, z))) {
            return null;
        }

        // This heightmap gives the first y above the highest motion-blocking block, with leaves
        // ignored, so tree canopies never count as ground.
        int y = level.getHeight(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        if (y <= level.getMinBuildHeight()) return null;

        BlockPos pos = new BlockPos(x, y, z);
        // Checks pos, pos+1 and pos+2 for three blocks of headroom.
        for (int dy = 0; dy < 3; dy++) {
            BlockPos check = pos.above(dy);
            // Clearance: air and no fluid in every headroom block.
            if (!level.getBlockState(check).isAir()) return null;
            if (!level.getFluidState(check).isEmpty()) return null;
        }
        // Dry, solid footing.
        BlockPos floor = pos.below();
        // The footing must be solid and free of fluid, so spawns never land on water or on
        // non-solid blocks.
        if (!level.getBlockState(floor).isSolid()) return null;
        if (!level.getFluidState(floor).isEmpty()) return null;
        if (!level.isLoaded(floor)) return null;
        return pos;
    }

    /** Places a pack of the profile's chassis around an anchor position. */
    private static void spawnGroup(ServerLevel level, BlockPos anchor,
                                   CreatureProfile profile, int count,
                                   RandomSource random) {
        // Profiles whose chassis has no registry entry produce no creatures.
        var chassisType = ModEntities.CHASSIS.get(profile.chassis());
        if (chassisType == null) return;          // unknown chassis: skip
        EntityType<ModularCreature> type = chassisType.get();
        for (int i = 0; i < count; i++) {
            ModularCreature creature = type.create(level);
            if (creature == null) continue;
            // Each member scatters with a Gaussian spread of about 2 blocks on x and z around the
            // block centre. It keeps the anchor's y and gets a random yaw.
            creature.moveTo(
                    anchor.getX() + 0.5 + random.nextGaussian() * 2.0,
                    anchor.getY(),
                    anchor.getZ() + 0.5 + random.nextGaussian() * 2.0,
                    random.nextFloat() * 360f, 0f);
            // The profile is set before the collision test and finalizeSpawn, so both see the
            // creature's final form.
            creature.setProfileId(profile.id());
            // The scattered position must be free of collisions;
            // otherwise the created entity is discarded.
            if (!level.noCollision(creature, creature.getBoundingBox())) {
                creature.discard();
                continue;
            }
            // Difficulty is sampled at the anchor, not at each scattered position.
            creature.finalizeSpawn(level, level.getCurrentDifficultyAt(anchor),
                    MobSpawnType.NATURAL, null);
            level.addFreshEntity(creature);
        }
        PrismaticGateways.LOGGER.debug("Spawned {}x {} at {}",
                count, profile.id(), anchor);
    }

    // ------------------------------------------------------------------
    // The resident horror
    // ------------------------------------------------------------------

    /**
     * Possibly introduces the Hollow Dweller — one per dimension at most, and
     * only into dimensions whose recipe has it present.
     */
    public static void trySpawnDweller(ServerLevel level, DimensionRecipe recipe) {
        if (!recipe.dwellerPresent()) return;
        if (level.players().isEmpty()) return;
        // At most one per level.
        boolean alreadyPresent = !level.getEntities(
                ModEntities.HOLLOW_DWELLER.get(),
                entity -> true).isEmpty();
        if (alreadyPresent) return;

        // The ring is placed around the first listed player only.
        ServerPlayer player = level.players().get(0);
        RandomSource random = level.getRandom();
        BlockPos spot = ringPosition(level, player.blockPosition(), random);
        if (spot == null) return;

        // The Dweller's behaviour starts from its synced defaults, with phase DORMANT and hidden.
        DwellerEntity dweller = ModEntities.HOLLOW_DWELLER.get().create(level);
        if (dweller == null) return;
        dweller.moveTo(spot.getX() + 0.5, spot.getY(), spot.getZ() + 0.5, 0, 0);
        level.addFreshEntity(dweller);
        PrismaticGateways.LOGGER.info("A Hollow Dweller is present in {}",
                level.dimension().location());
    }
}
