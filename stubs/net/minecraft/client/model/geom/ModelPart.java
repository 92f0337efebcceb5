// Stand-in of the game's net.minecraft.client.model.geom.ModelPart for running the mod here.
package net.minecraft.client.model.geom;

// A baked part: no geometry here, only the layer it was baked from.
public final class ModelPart {
    private final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }

    public ModelLayerLocation getLayer() {
        return layer;
    }
}
