// Stand-in of the game's net.minecraft.client.model.SilverfishModel for running the mod here.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class SilverfishModel<T extends Entity> extends EntityModel<T> {
    /**
     * Takes no named child parts from root, unlike the game's model.
     */
    public SilverfishModel(ModelPart root) {
        super(root);
    }
}
