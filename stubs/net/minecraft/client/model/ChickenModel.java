// Stand-in of the game's net.minecraft.client.model.ChickenModel for running the mod here.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class ChickenModel<T extends Entity> extends EntityModel<T> {
    /**
     * Takes no named child parts from root, unlike the game's model.
     */
    public ChickenModel(ModelPart root) {
        super(root);
    }
}
