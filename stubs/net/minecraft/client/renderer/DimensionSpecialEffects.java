// Stand-in of the game's net.minecraft.client.renderer.DimensionSpecialEffects for running the mod here.
package net.minecraft.client.renderer;

import net.minecraft.world.phys.Vec3;

// The sky settings are not kept: nothing is drawn here.
public abstract class DimensionSpecialEffects {
    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType,
                                   boolean forceBrightLightmap, boolean constantAmbientLight) {
    }

    public abstract Vec3 getBrightnessDependentFogColor(Vec3 fogColor, float brightness);

    public abstract boolean isFoggyAt(int x, int y);

    public enum SkyType {
        NONE,
        NORMAL,
        END
    }
}
