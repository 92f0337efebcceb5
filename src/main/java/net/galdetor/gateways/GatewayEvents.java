package net.galdetor.gateways;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.galdetor.gateways.command.PrismaticCommand;
import net.galdetor.gateways.data.ProfileRegistry;
import net.galdetor.gateways.dimension.DimensionArchetype;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.DynamicDimensionManager;
import net.galdetor.gateways.dimension.GatewaySavedData;
import net.galdetor.gateways.entity.CreatureSpawner;
import net.galdetor.gateways.structure.StructureGenerator;
import net.galdetor.gateways.util.TickWatchdog;

/**
 * Cross-cutting gameplay behaviour on the shared event bus: per-dimension gravity, the celestial
 * "star burn" on falling into a star's interior, and the reload listener that fills
 * {@link net.galdetor.gateways.data.ProfileRegistry}.
 */
public class GatewayEvents {
    public static final ResourceLocation GRAVITY_MODIFIER_ID = PrismaticGateways.id("dimension_gravity");

    /**
     * Shared across all players, so the 10-tick cadence counts player ticks, not server ticks:
     * with four players online each one is checked roughly every 2.5 server ticks.
     */
    private int starTimer;
    private int sweepTimer;
    private int spawnTimer;

    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        if (event.getEntity() instanceof LivingEntity living) {
            applyGravity(living, event.getLevel());
        }
    }

    // ── Depart / return bookkeeping ──────────────────────────────────────────────────────────────

    /**
     * Re-applies gravity for the new dimension, and marks the dimension the player left as
     * abandoned if it is a managed one.
     */
    @SubscribeEvent
    public void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        applyGravity(player, player.level());

        if (DynamicDimensionManager.isOwned(event.getFrom())) {
            GatewaySavedData.get(player.server).markAbandoned(event.getFrom());
        }
    }

    /**
     * Gravity is an {@code ADD_MULTIPLIED_BASE} modifier on {@code generic.gravity} — a dimension
     * that wants the default simply carries no modifier, so leaving one is a remove.
     */
    private static void applyGravity(LivingEntity living, Level level) {
        AttributeInstance gravity = living.getAttribute(Attributes.GRAVITY);
        if (gravity == null) return;

        // Always removed first so switching dimensions never stacks two modifiers under the same
        // id, and a default-gravity dimension ends up with none.
        gravity.removeModifier(GRAVITY_MODIFIER_ID);

        DimensionRecipe recipe = DynamicDimensionManager.recipeFor(level.dimension());
        if (recipe == null) return;

        float g = recipe.gravity();
        // Values within 0.01 of normal gravity are treated as normal and get no modifier.
        if (Math.abs(g - 1.0f) < 0.01f) return;

        // base * (1 + (g - 1)) = base * g
        gravity.addTransientModifier(new AttributeModifier(
            GRAVITY_MODIFIER_ID, g - 1.0, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
    }

    /**
     * Fall distance follows gravity non-linearly: it is scaled by {@code g · (1 + g) / 2}, so low
     * gravity softens falls and high gravity hardens them more than proportionally.
     */
    @SubscribeEvent
    public void onLivingFall(LivingFallEvent event) {
        Level level = event.getEntity().level();
        if (level.isClientSide()) return;

        DimensionRecipe recipe = DynamicDimensionManager.recipeFor(level.dimension());
        if (recipe == null) return;

        float g = recipe.gravity();
        if (Math.abs(g - 1.0f) < 0.01f) return;

        float distance = event.getDistance();
        // Example: g = 0.5 scales a 10-block fall to 10 · 0.5 · 0.75 = 3.75; g = 2 scales it to 10
        // · 2 · 1.5 = 30. The clamp keeps a negative gravity from producing a negative distance.
        event.setDistance(Math.max(0.0f, distance * g * (0.5f + g * 0.5f)));
    }

    // ── Celestial star interior damage ───────────────────────────────────────────────────────────

    /**
     * In celestial dimensions, a survival player below the burn line takes hot-floor damage that
     * scales with depth and is set on fire.
     */
    @SubscribeEvent
    public void onPlayerTickStarInterior(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        Level level = player.level();
        if (level.isClientSide()) return;
        if (player.isCreative() || player.isSpectator()) return;

        // Cheap cadence — a fall into a star should hurt, not melt the tick budget.
        if (++starTimer < 10) return;
        starTimer = 0;

        DimensionRecipe recipe = DynamicDimensionManager.recipeFor(level.dimension());
        if (recipe == null || recipe.archetype() != DimensionArchetype.CELESTIAL) return;
        boolean isStar = recipe.celestialSubtype()
            .map(s -> s == DimensionArchetype.CelestialSubtype.STAR).orElse(false);

        int min = level.getMinBuildHeight();
        int max = level.getMaxBuildHeight();
        // Stars burn below y = 64; other celestial bodies 96 blocks below the world's vertical centre.
        int crust = isStar ? 64 : min + (max - min) / 2 - 96;

        if (player.getY() >= crust) return;

        // Scales with depth below the burn line, reaching its cap 80 blocks down.
        double depth = crust - player.getY();
        // Example: 40 blocks below the line gives scale 0.5 and 10 damage; anything 80 or more
        // blocks down deals the full 20.
        float scale = (float) Math.min(1.0, depth / 80.0);
        float damage = 20.0f * scale;
        // Only the first 2 blocks below the line can fall under half a point, so they deal
        // nothing.
        if (damage < 0.5f) return;

        player.hurt(level.damageSources().hotFloor(), damage);
        // Reset to 60 ticks on every check so the fire keeps burning while the player stays below
        // the line.
        player.setRemainingFireTicks(60);
    }

    // ── Data, commands and world generation ──────────────────────────────────────────────────────

    @SubscribeEvent
    public void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new ProfileRegistry.Creatures());
        event.addListener(new ProfileRegistry.Structures());
    }

    /** Registers {@link PrismaticCommand}. */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        PrismaticCommand.register(event.getDispatcher());
    }

    /** Hands freshly generated chunks of managed dimensions to {@link StructureGenerator}. */
    @SubscribeEvent
    public void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Structures are placed once per chunk; revisiting a loaded chunk must not place them
        // again.
        if (!event.isNewChunk()) return; // only newly generated chunks, not revisits
        if (!DynamicDimensionManager.isOwned(level.dimension())) return;
        StructureGenerator.onChunkGenerated(level, event.getChunk().getPos());
    }

    @SubscribeEvent
    public void onServerTickPre(ServerTickEvent.Pre event) {
        // Marks the start of a server tick for the watchdog.
        TickWatchdog.onTickStart();
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        TickWatchdog.start(event.getServer());
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        StructureGenerator.tick(server);

        // Creature spawning every 40 ticks (~2s) in each managed dimension that has players.
        if (++spawnTimer >= 40) {
            spawnTimer = 0;
            for (var entry : DynamicDimensionManager.owned().entrySet()) {
                ServerLevel level = server.getLevel(entry.getKey());
                // Empty dimensions are skipped, so no creatures build up where nobody can see
                // them.
                if (level != null && !level.players().isEmpty()) {
                    CreatureSpawner.tick(level, entry.getValue());
                    CreatureSpawner.trySpawnDweller(level, entry.getValue());
                }
            }
        }

        // Empty-dimension sweep: abandoned dimensions with no players inside are destroyed.
        if (++sweepTimer < 600) return; // ~30 seconds
        sweepTimer = 0;

        GatewaySavedData data = GatewaySavedData.get(server);
        // Iterates over a copy because forget() removes entries from the same set during the loop.
        for (ResourceKey<Level> key : List.copyOf(data.abandoned())) {
            ServerLevel level = server.getLevel(key);
            if (level == null) {
                // A key whose level is not loaded is dropped from the abandoned set, so it is
                // never retried.
                data.forget(key); // already gone (or never loaded); nothing to remove
                continue;
            }
            // The key stays in the abandoned set when players are inside or destroy() returns
            // false, and the next sweep tries it again.
            if (level.players().isEmpty() && DynamicDimensionManager.destroy(server, key, server.overworld())) {
                StructureGenerator.forget(key);
                data.forget(key);
            }
        }
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        TickWatchdog.stop();
        // Watchdog is stopped first so tearing down every managed dimension is not timed as a
        // stalled tick.
        DynamicDimensionManager.destroyAll(event.getServer());
    }
}
