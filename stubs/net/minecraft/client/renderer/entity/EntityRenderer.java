// Stand-in of the game's net.minecraft.client.renderer.entity.EntityRenderer for running the mod here.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /**
     * The context is not kept, unlike the game's renderer.
     */
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract ResourceLocation getTextureLocation(T entity);

    // Nothing is drawn here.
    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
    }
}
