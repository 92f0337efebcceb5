// Stand-in of the game's net.minecraft.world.damagesource.DamageSources for running the mod here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import org.jetbrains.annotations.Nullable;

/** The damage sources a level hands out. */
public class DamageSources {
    private final DamageSource hotFloor = new DamageSource("hotFloor", null);
    private final DamageSource onFire = new DamageSource("onFire", null);
    private final DamageSource fall = new DamageSource("fall", null);

    public DamageSource hotFloor() {
        return hotFloor;
    }

    /** Burning (used by the fire ticks of an entity). */
    public DamageSource onFire() {
        return onFire;
    }

    public DamageSource fall() {
        return fall;
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player);
    }

    public DamageSource explosion(@Nullable Entity source) {
        // Always "explosion" here; the game gives "explosion.player" when the source is not null.
        return new DamageSource("explosion", source);
    }
}
