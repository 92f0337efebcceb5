// Stand-in of the game's net.minecraft.world.entity.PathfinderMob for running the mod here.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob that finds paths on the ground. */
public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
