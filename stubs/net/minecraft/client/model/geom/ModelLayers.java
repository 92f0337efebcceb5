// Stand-in of the game's net.minecraft.client.model.geom.ModelLayers for running the mod here.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation CHICKEN = main("chicken");
    public static final ModelLayerLocation COW = main("cow");
    public static final ModelLayerLocation SILVERFISH = main("silverfish");
    public static final ModelLayerLocation SLIME = main("slime");
    public static final ModelLayerLocation SPIDER = main("spider");
    public static final ModelLayerLocation ZOMBIE = main("zombie");

    /**
     * The game records each layer and rejects duplicates; this stub does neither.
     */
    private static ModelLayerLocation main(String name) {
        return new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", name), "main");
    }
}
