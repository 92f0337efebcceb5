// Stand-in of the game's net.minecraft.client.model.SlimeModel for running the mod here.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class SlimeModel<T extends Entity> extends EntityModel<T> {
    public SlimeModel(ModelPart root) {
        super(root);
    }
}
