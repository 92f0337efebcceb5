// Stand-in of the game's net.minecraft.client.model.CowModel for running the mod here.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class CowModel<T extends Entity> extends EntityModel<T> {
    /**
     * Takes no named child parts from root, unlike the game's model.
     */
    public CowModel(ModelPart root) {
        super(root);
    }
}
