// Stand-in of the game's net.minecraft.world.level.Explosion for running the mod here.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import org.jetbrains.annotations.Nullable;

/**
 * A blast: it hurts the living entities within twice its radius, the nearer the more (nothing shields them). It
 * breaks no blocks: the stand-in's blocks keep no blast resistance to weigh.
 */
public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
    }

    public void explode() {
        double reach = radius * 2.0;
        for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class,
                new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
            double impact = 1.0 - Math.sqrt(entity.distanceToSqr(x, y, z)) / reach;
            if (entity != source && impact > 0.0) {
                // No knockback here, unlike the game's explosion, which also pushes hit entities.
                entity.hurt(level.damageSources().explosion(source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
        }
    }
}
