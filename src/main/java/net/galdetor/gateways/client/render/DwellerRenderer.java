/*
 * Draws the hollow dweller with the vanilla zombie humanoid model and one fixed texture, stretched
 * tall and narrow. It draws nothing while the entity reports it has not manifested.
 */
package net.galdetor.gateways.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.entity.DwellerEntity;

public class DwellerRenderer extends MobRenderer<DwellerEntity, HumanoidModel<DwellerEntity>> {

    private static final ResourceLocation TEXTURE =
            PrismaticGateways.id("textures/entity/hollow_dweller.png");

    public DwellerRenderer(EntityRendererProvider.Context context) {
        // The zombie layer gives the humanoid skeleton, and 0.6 is the shadow radius.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.ZOMBIE)), 0.6f);
    }

    @Override
    public void render(DwellerEntity entity, float yaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Returning before super.render skips the model and everything the base renderer would
        // draw with it.
        if (!entity.isManifest()) {
            return; // hidden until it manifests
        }
        super.render(entity, yaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    protected void scale(DwellerEntity entity, PoseStack poseStack, float partialTicks) {
        // The model is drawn 1.45 times as tall and at 92% of its width and depth. This changes
        // only how it looks, not the entity's hitbox.
        poseStack.scale(0.92f, 1.45f, 0.92f); // attenuated and too-tall
    }

    @Override
    public ResourceLocation getTextureLocation(DwellerEntity entity) {
        return TEXTURE;
    }
}
