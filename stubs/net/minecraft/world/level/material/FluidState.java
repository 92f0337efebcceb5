// Stand-in of the game's net.minecraft.world.level.material.FluidState for running the mod here.
package net.minecraft.world.level.material;

import java.util.Map;
import java.util.Set;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean isEmpty() {
        return fluid == Fluids.EMPTY;
    }

    /**
     * Only the water and lava tags are known; any other tag gives false.
     */
    public boolean is(TagKey<Fluid> tag) {
        Set<Fluid> members = Tags.MEMBERS.get(tag);
        return members != null && members.contains(fluid);
    }

    /** Members of the fluid tags the mod names (filled on first use). */
    private static final class Tags {
        static final Map<TagKey<Fluid>, Set<Fluid>> MEMBERS = Map.of(
                FluidTags.WATER, Set.of(Fluids.WATER),
                FluidTags.LAVA, Set.of(Fluids.LAVA));
    }
}
