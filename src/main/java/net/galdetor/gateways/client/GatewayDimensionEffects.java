package net.galdetor.gateways.client;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side sky and fog presets for the dimension archetypes.
 */
public final class GatewayDimensionEffects {

    private GatewayDimensionEffects() {}

    /** Astral: End-style sky, no clouds, dim violet fog. */
    public static DimensionSpecialEffects astral() {
        // A NaN cloud level disables cloud rendering for this dimension.
        return new Preset(Float.NaN, false, DimensionSpecialEffects.SkyType.END,
                true, false, 0.10F, 0.06F, 0.16F);
    }

    /** Hell-like: no sky, no clouds, constant ambient light, ember fog. */
    public static DimensionSpecialEffects helllike() {
        return new Preset(Float.NaN, false, DimensionSpecialEffects.SkyType.NONE,
                true, true, 0.42F, 0.22F, 0.06F);
    }

    /** Earth-like: normal overworld sky and clouds, vanilla fog colour. */
    public static DimensionSpecialEffects earthlike() {
        // A fog red of -1 marks the preset that keeps the vanilla fog colour, which
        // getBrightnessDependentFogColor checks.
        return new Preset(192.0F, true, DimensionSpecialEffects.SkyType.NORMAL,
                false, false, -1.0F, -1.0F, -1.0F);
    }

    /** Fractal: End-style sky, no clouds, violet fog. */
    public static DimensionSpecialEffects fractal() {
        return new Preset(Float.NaN, false, DimensionSpecialEffects.SkyType.END,
                true, false, 0.22F, 0.05F, 0.30F);
    }

    /** Celestial: End-style sky, no clouds, dark blue fog. */
    public static DimensionSpecialEffects celestial() {
        return new Preset(Float.NaN, false, DimensionSpecialEffects.SkyType.END,
                true, false, 0.04F, 0.05F, 0.12F);
    }

    /**
     * Effects with a fixed fog colour, dimmed slightly with brightness.
     * A negative red component means the vanilla fog colour is kept and
     * only scaled by brightness.
     */
    private static class Preset extends DimensionSpecialEffects {

        private final float fogR;
        private final float fogG;
        private final float fogB;

        Preset(float cloudLevel, boolean hasGround, DimensionSpecialEffects.SkyType skyType,
               boolean forceBrightLightmap, boolean constantAmbientLight,
               float fogR, float fogG, float fogB) {
            super(cloudLevel, hasGround, skyType, forceBrightLightmap, constantAmbientLight);
            this.fogR = fogR;
            this.fogG = fogG;
            this.fogB = fogB;
        }

        @Override
        public Vec3 getBrightnessDependentFogColor(Vec3 color, float skyDarken) {
            // Only the red component is tested for the sentinel, so vanilla presets must set red
            // negative; green and blue are then ignored.
            if (fogR < 0) {
                // At skyDarken 0 this gives 0.06 of vanilla fog, rising to the full colour at 1,
                // which matches the vanilla overworld curve.
                return color.scale(Mth.clamp(skyDarken * 0.94F + 0.06F, 0.0F, 1.0F));
            }
            // The fixed colour drops to at most 75 percent at full darkness: skyDarken 0 gives
            // 0.75 and skyDarken 1 gives 1.0.
            float b = 0.75F + skyDarken * 0.25F;
            return new Vec3(fogR * b, fogG * b, fogB * b);
        }

        @Override
        public boolean isFoggyAt(int x, int z) {
            // Returning false always disables the thick near-fog used by the Nether in every
            // preset.
            return false;
        }
    }
}
