// Stand-in of the game's net.minecraft.world.entity.player.Player for running the mod here.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

/** A player: abilities and the items in its hands (its inventory is just those). */
public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes();
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isCreative() {
        return abilities.instabuild;
    }

    /** The stand-in has no spectator mode. */
    public boolean isSpectator() {
        return false;
    }

    /** Chat or action-bar text for this player; the server player shows it. */
    public void displayClientMessage(Component message, boolean actionBar) {
        // The game's Player ignores the message here; this stub throws.
        throw new UnsupportedOperationException("stand-in: messages are shown by the server player");
    }

    /** A sound only this player hears; the server player plays it. */
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The game's Player plays nothing here; this stub throws.
        throw new UnsupportedOperationException("stand-in: notify sounds are played by the server player");
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    /** A dead player stays in the level (the body is not removed like a mob's). */
    @Override
    public void die(DamageSource source) {
    }
}
