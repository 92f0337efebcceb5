// Stand-in of the game's com.mojang.blaze3d.vertex.PoseStack for running the mod here.
package com.mojang.blaze3d.vertex;

/** Nothing is drawn here; the stack only records the scale applied to it. */
public class PoseStack {
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float scaleZ = 1.0f;

    public void scale(float x, float y, float z) {
        scaleX *= x;
        scaleY *= y;
        scaleZ *= z;
    }
}
