/*
 * Renders modular creatures with one renderer instance per chassis. The constructor bakes a
 * borrowed vanilla model chosen by chassis. The texture path is built from the chassis name and
 * the profile's palette, with a fixed fallback when the entity has no profile. The entity's own
 * render scale is applied before the base scale step.
 */
package net.galdetor.gateways.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.SilverfishModel;
import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.data.CreatureProfile;
import net.galdetor.gateways.entity.ModularCreature;

/**
 * One renderer for all modular creatures. Borrows a vanilla model per
 * chassis and picks a texture by chassis and the profile's palette;
 * creatures without a profile use the fallback texture.
 */
public class ModularCreatureRenderer extends MobRenderer<ModularCreature, EntityModel<ModularCreature>> {

    /**
     * Fixed for the life of this renderer. It picks both the model and the texture subfolder.
     */
    private final CreatureProfile.Chassis chassis;

    @SuppressWarnings("unchecked")
    public ModularCreatureRenderer(EntityRendererProvider.Context context, CreatureProfile.Chassis chassis) {
        // The cast only satisfies the compiler: the vanilla models are declared for other entity
        // generics, and at runtime they receive ModularCreature instances. 0.5 is the shadow
        // radius.
        super(context, (EntityModel<ModularCreature>) modelFor(context, chassis), 0.5f);
        this.chassis = chassis;
    }

    private static EntityModel<?> modelFor(EntityRendererProvider.Context context, CreatureProfile.Chassis chassis) {
        // The switch expression has no default, so adding a Chassis constant stops compilation
        // until it is mapped here. Several chassis share one model, for example INSECTOID, CRAB
        // and SWARM all use the spider model.
        return switch (chassis) {
            case HUMANOID, TENDRIL -> new HumanoidModel<>(context.bakeLayer(ModelLayers.ZOMBIE));
            case QUADRUPED -> new CowModel<>(context.bakeLayer(ModelLayers.COW));
            case INSECTOID, CRAB, SWARM -> new SpiderModel<>(context.bakeLayer(ModelLayers.SPIDER));
            case BLOB, FLOATER -> new SlimeModel<>(context.bakeLayer(ModelLayers.SLIME));
            case FLYER -> new ChickenModel<>(context.bakeLayer(ModelLayers.CHICKEN));
            case SERPENT -> new SilverfishModel<>(context.bakeLayer(ModelLayers.SILVERFISH));
        };
    }

    private static final ResourceLocation FALLBACK =
            PrismaticGateways.id("textures/entity/fallback.png");

    @Override
    public ResourceLocation getTextureLocation(ModularCreature entity) {
        CreatureProfile profile = entity.profile();
        // A creature without a profile cannot name a palette, so it uses the shared fallback
        // texture.
        if (profile == null) {
            return FALLBACK;
        }
        // Locale.ROOT keeps lowercasing locale-independent. Under a Turkish locale, "INSECTOID"
        // would otherwise become "ınsectoıd" with dotless i's. Example: chassis QUADRUPED with
        // palette "ash" gives textures/entity/quadruped/ash.png in the mod namespace.
        return PrismaticGateways.id("textures/entity/" + chassis.name().toLowerCase(java.util.Locale.ROOT)
                + "/" + profile.palette() + ".png");
    }

    @Override
    protected void scale(ModularCreature entity, PoseStack poseStack, float partialTicks) {
        float scale = entity.renderScale();
        // Uniform scaling from the entity is applied first, and super.scale runs afterwards so any
        // base scaling is combined with it.
        poseStack.scale(scale, scale, scale);
        super.scale(entity, poseStack, partialTicks);
    }
}
