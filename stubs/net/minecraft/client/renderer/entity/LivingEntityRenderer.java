// Stand-in of the game's net.minecraft.client.renderer.entity.LivingEntityRenderer for running the mod here.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    /**
     * The shadow radius is not kept.
     */
    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    // Nothing is drawn: the entity's scaling is applied to the pose, as it is before the model is drawn.
    @Override
    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        scale(entity, poseStack, partialTicks);
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    // No base scaling here.
    protected void scale(T entity, PoseStack poseStack, float partialTickTime) {
    }
}
