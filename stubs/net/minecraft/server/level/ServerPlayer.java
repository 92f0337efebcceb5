// Stand-in of the game's net.minecraft.server.level.ServerPlayer for running the mod here.
package net.minecraft.server.level;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.jetbrains.annotations.Nullable;

// A player on the server. It is in its level's players() list (the launcher puts it there when it joins).
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
        // The connection prints to the console here; in the game it is the network link to the
        // player's client.
        this.connection = new ServerGamePacketListenerImpl(this, System.out);
    }

    // Moves the player (coordinates in the set are relative to the current ones); into another level it leaves
    // the old level's players, joins the new one's and PlayerChangedDimensionEvent is posted.
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relativeMovements,
                              float yRot, float xRot) {
        double newX = relativeMovements.contains(RelativeMovement.X) ? getX() + x : x;
        double newY = relativeMovements.contains(RelativeMovement.Y) ? getY() + y : y;
        double newZ = relativeMovements.contains(RelativeMovement.Z) ? getZ() + z : z;
        float newYRot = relativeMovements.contains(RelativeMovement.Y_ROT) ? getYRot() + yRot : yRot;
        float newXRot = relativeMovements.contains(RelativeMovement.X_ROT) ? getXRot() + xRot : xRot;
        ServerLevel from = (ServerLevel) level();
        if (from == level) {
            moveTo(newX, newY, newZ, newYRot, newXRot);
            connection.show("[moved] " + describePlace());
            return true;
        }
        from.players().remove(this);
        setLevel(level);
        moveTo(newX, newY, newZ, newYRot, newXRot);
        level.players().add(this);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension()));
        connection.show("[moved] " + describePlace());
        return true;
    }

    // Nothing in the stand-in sets a respawn point: none, in the overworld.
    @Nullable
    public BlockPos getRespawnPosition() {
        return null;
    }

    public ResourceKey<Level> getRespawnDimension() {
        return Level.OVERWORLD;
    }

    // The dimension, position, the block under the feet and the biome there.
    public String describePlace() {
        ServerLevel level = (ServerLevel) level();
        BlockPos feet = blockPosition();
        return String.format("%s at %.1f %.1f %.1f, standing on %s, biome %s", level.dimension().location(), getX(), getY(),
                getZ(), BuiltInRegistries.BLOCK.getKey(level.getBlockState(feet.below()).getBlock()),
                level.getBiome(feet).unwrapKey().map(k -> k.location().toString()).orElse("?"));
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        connection.show((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    @Override
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        connection.show(String.format("[sound] %s (%s, volume %.2f, pitch %.2f)", sound.getLocation(),
                source.name().toLowerCase(java.util.Locale.ROOT), volume, pitch));
    }

    @Override
    protected void onEffectAdded(MobEffectInstance effect) {
        connection.show("[effect] " + effect.getEffect().unwrapKey().map(k -> k.location().toString()).orElse("?")
                + " for " + effect.getDuration() + " ticks, level " + (effect.getAmplifier() + 1));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // The damage line here, like the fire line below, is printed only by this stub; the game's
        // player prints nothing for them.
        boolean hurt = super.hurt(source, amount);
        if (hurt) {
            connection.show(String.format("[damage] %.1f (%s), health %.1f of %.1f", amount, source.getMsgId(),
                    getHealth(), getMaxHealth()));
        }
        return hurt;
    }

    @Override
    public void setRemainingFireTicks(int ticks) {
        if (ticks > 0 && getRemainingFireTicks() <= 0) {
            connection.show("[fire] on fire for " + ticks + " ticks");
        }
        super.setRemainingFireTicks(ticks);
    }
}
