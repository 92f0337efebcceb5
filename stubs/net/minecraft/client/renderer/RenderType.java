// Stand-in of the game's net.minecraft.client.renderer.RenderType for running the mod here.
package net.minecraft.client.renderer;

public class RenderType {
    /**
     * Unlike the game's render types, these hold no state.
     */
    private static final RenderType SOLID = new RenderType();
    private static final RenderType CUTOUT_MIPPED = new RenderType();
    private static final RenderType TRANSLUCENT = new RenderType();

    private RenderType() {
    }

    public static RenderType solid() {
        return SOLID;
    }

    public static RenderType cutoutMipped() {
        return CUTOUT_MIPPED;
    }

    public static RenderType translucent() {
        return TRANSLUCENT;
    }
}
