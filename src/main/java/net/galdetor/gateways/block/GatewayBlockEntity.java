package net.galdetor.gateways.block;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.DimensionRoller;
import net.galdetor.gateways.dimension.DynamicDimensionManager;
import net.galdetor.gateways.dimension.GatewaySavedData;
import net.galdetor.gateways.registry.GatewaySounds;
import net.galdetor.gateways.registry.ModBlockEntities;
import net.galdetor.gateways.util.Teleporter;

import org.jetbrains.annotations.Nullable;

/**
 * Drives the gateway charge-up on the server and the spiral particle field on the client. On
 * completion it either rolls a new dimension, sends the traveller there and consumes the gateway,
 * or returns the traveller to the overworld.
 */
public class GatewayBlockEntity extends BlockEntity {
    /** What this gateway does when its activation completes. */
    public enum Mode { DEPART, RETURN }

    /** Squared distance beyond which the traveller cancels the activation. */
    private static final double CANCEL_DISTANCE_SQR = 4.0 * 4.0;

    /**
     * -1 means idle; 0 and above counts ticks since activation began, and completion comes at 80.
     */
    private int activationTicks = -1;
    @Nullable private UUID travellerId;
    private Mode mode = Mode.DEPART;

    /** Client-side mirror so particles ease in/out instead of snapping. */
    private float clientProgress;

    public GatewayBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GATEWAY.get(), pos, state);
    }

    public boolean isActivating() {
        return activationTicks >= 0;
    }

    public float clientProgress() {
        return clientProgress;
    }

    public void beginActivation(Player player, Mode mode) {
        this.activationTicks = 0;
        this.travellerId = player.getUUID();
        this.mode = mode;
        setChanged();
        if (level != null) {
            // Flag 3 notifies neighbours and sends the change to clients, so the client sees the
            // new activation state and starts its particle field.
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
        }
    }

    private void cancel(String reason) {
        this.activationTicks = -1;
        this.travellerId = null;
        setChanged();
        if (level != null) {
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
        }
        PrismaticGateways.LOGGER.debug("Gateway at {} cancelled: {}", getBlockPos(), reason);
    }

    // ── Server tick ─────────────────────────────────────────────────────────────────────────────

    public static void serverTick(Level level, BlockPos pos, BlockState state, GatewayBlockEntity be) {
        // Runs only while activating, so an idle gateway costs nothing per tick.
        if (!be.isActivating()) return;

        if (!(level instanceof ServerLevel sl)) return;

        ServerPlayer traveller = be.travellerId == null ? null
            : sl.getServer().getPlayerList().getPlayer(be.travellerId);

        // Walking away, or leaving the level, cancels the activation.
        if (traveller == null || traveller.level() != level
            || traveller.distanceToSqr(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5) > CANCEL_DISTANCE_SQR) {
            be.cancel("traveller left the gateway");
            return;
        }

        be.activationTicks++;
        int t = be.activationTicks;

        // A rising charge sound every second, and nausea from the halfway point.
        if (t % 20 == 0) {
            // Pitch rises from 0.825 at t = 20 to 1.5 at t = 80.
            float pitch = 0.6F + (t / 80.0F) * 0.9F;
            level.playSound(null, pos, GatewaySounds.charge(), SoundSource.BLOCKS, 0.8F, pitch);
        }
        if (t == 40) {
            // 100 ticks of nausea, lasting past the teleport at t = 80, with no particles or icon.
            traveller.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 100, 0, false, false));
        }

        if (t % 5 == 0) {
            sl.sendParticles(ParticleTypes.REVERSE_PORTAL,
                pos.getX() + 0.5, pos.getY() + 1.1, pos.getZ() + 0.5, 8, 0.6, 0.4, 0.6, 0.04);
        }

        if (t < 80) {
            return;
        }

        // A transit fault must NOT strand the BE in the activating state. The gateway always
        // resets in finally; a fault surfaces as a clean message instead of a silent freeze.
        try {
            if (be.mode == Mode.RETURN) {
                doReturn(sl, traveller, pos);
            } else {
                doDepart(sl, traveller, pos, state);
            }
        } catch (Exception e) {
            PrismaticGateways.LOGGER.error("Gateway transit failed at {}", pos, e);
            traveller.displayClientMessage(
                Component.translatable("message.prismatic_gateways.transit_failed"), false);
        } finally {
            // Always resets, so after a successful departure the now-removed block entity is left
            // idle as well.
            be.cancel("transit complete");
        }
    }

    /** Rolls a new dimension, sends the traveller there and consumes the gateway. */
    private static void doDepart(ServerLevel sl, ServerPlayer traveller, BlockPos pos, BlockState state) {
        MinecraftServer server = sl.getServer();

        DimensionRecipe recipe = DimensionRoller.roll(server, DimensionRoller.freshSeed(server));
        ServerLevel destination = DynamicDimensionManager.getOrCreate(server, recipe);

        // Record the departure.
        GatewaySavedData data = GatewaySavedData.get(server);
        // Recorded before the teleport, so the origin dimension and position are those of the
        // gateway.
        data.recordDeparture(traveller.getUUID(), traveller.level().dimension(), pos, recipe);

        // Departure sound and flash at the gateway.
        sl.playSound(null, pos, GatewaySounds.open(), SoundSource.BLOCKS, 1.2F, 1.0F);
        sl.sendParticles(ParticleTypes.FLASH, pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5,
            1, 0.0, 0.0, 0.0, 0.0);

        // The arrival sound and message below use the traveller's position after this teleport.
        Teleporter.toDimension(traveller, destination);

        // The arrival tone is pitched by the dimension's archetype.
        float pitch = switch (recipe.archetype()) {
            case EARTHLIKE -> 1.00f;
            case FRACTAL   -> 1.60f;
            case CELESTIAL -> 1.45f;
            case HELLLIKE  -> 0.65f;
            case ASTRAL    -> 1.25f;
        };
        // Arrival sound at the landing spot, travel sound for the traveller alone, at the same pitch.
        destination.playSound(null, traveller.blockPosition(),
            GatewaySounds.arrival(), SoundSource.AMBIENT, 1.0F, pitch);
        traveller.playNotifySound(GatewaySounds.travel(), SoundSource.PLAYERS, 0.7F, pitch);

        traveller.displayClientMessage(
            Component.translatable("message.prismatic_gateways.arrived", Component.literal(recipe.displayName())), false);

        // Consume the gateway: replace with air, big particle burst.
        sl.removeBlock(pos, false);
        // Event 2001 plays the block-break particles and sound for the given state id.
        sl.levelEvent(2001, pos, Block.getId(state));
        sl.sendParticles(ParticleTypes.REVERSE_PORTAL,
            pos.getX() + 0.5, pos.getY() + 0.8, pos.getZ() + 0.5, 40, 0.5, 0.6, 0.5, 0.25);
    }

    /**
     * Sends the traveller to the overworld spawn, drains one charge from a return gateway, and
     * marks the dimension being left as abandoned.
     */
    private static void doReturn(ServerLevel sl, ServerPlayer traveller, BlockPos pos) {
        MinecraftServer server = sl.getServer();

        sl.playSound(null, pos, GatewaySounds.returnOpen(), SoundSource.BLOCKS, 1.2F, 1.0F);

        Teleporter.toOverworldSpawn(traveller, server.overworld());

        traveller.displayClientMessage(
            Component.translatable("message.prismatic_gateways.returned"), false);

        // State is read again because this block may not be a return gateway; blocks without
        // CHARGE are left alone.
        BlockState state = sl.getBlockState(pos);
        if (state.hasProperty(ReturnGatewayBlock.CHARGE)) {
            sl.setBlock(pos, state.setValue(ReturnGatewayBlock.CHARGE,
                Math.max(0, state.getValue(ReturnGatewayBlock.CHARGE) - 1)), 3);
        }

        // Marks the dimension left; the server sweep destroys it once no players are inside.
        GatewaySavedData.get(server).markAbandoned(sl.dimension());
    }

    // ── Client particle field ───────────────────────────────────────────────────────────────────

    public static void clientTick(Level level, BlockPos pos, BlockState state, GatewayBlockEntity be) {
        // Ease toward the target so the particle field changes smoothly.
        float target = be.isActivating() ? be.activationTicks / 80.0F : 0.0F;
        // Closes 18% of the remaining gap each tick, so progress approaches the target smoothly
        // and eases back to 0 after a cancel.
        be.clientProgress += (target - be.clientProgress) * 0.18F;

        if (!be.isActivating()) return;

        float p = be.clientProgress;
        // More particles, drawn closer inward, as charge builds.
        int count = 2 + (int) (p * 8.0F);
        for (int i = 0; i < count; i++) {
            double angle = level.random.nextDouble() * Math.PI * 2.0;
            // Radius shrinks from 2.95 at p = 0 to 0.35 at p = 1.
            double radius = 2.6 * (1.0 - p) + 0.35; // collapses toward the centre column
            double x = pos.getX() + 0.5 + Math.cos(angle) * radius;
            double z = pos.getZ() + 0.5 + Math.sin(angle) * radius;
            double y = pos.getY() + 0.6 + level.random.nextDouble() * 2.0 * (1.0 - p);

            level.addParticle(ParticleTypes.PORTAL,
                x, y, z,
                (pos.getX() + 0.5 - x) * 0.14,
                -0.02,
                (pos.getZ() + 0.5 - z) * 0.14);
        }
    }

    // ── Persistence & sync ──────────────────────────────────────────────────────────────────────

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing key means idle, since 0 would start an activation.
        this.activationTicks = tag.contains("ActivationTicks") ? tag.getInt("ActivationTicks") : -1;
        this.travellerId = tag.hasUUID("Traveller") ? tag.getUUID("Traveller") : null;
        this.mode = tag.getBoolean("ReturnMode") ? Mode.RETURN : Mode.DEPART;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("ActivationTicks", activationTicks);
        if (travellerId != null) tag.putUUID("Traveller", travellerId);
        // Always write, so an update packet names its mode instead of inheriting whatever it holds.
        tag.putBoolean("ReturnMode", mode == Mode.RETURN);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // The full state goes into the update tag so clients receive activationTicks and mode for
        // their particle field.
        saveAdditional(tag, registries);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
