package net.galdetor.gateways.block;

import net.minecraft.world.level.block.Block;

/**
 * The glowing core of star dimensions.
 */
public class PlasmaBlock extends Block {
    /**
     * Adds no behaviour; everything about it comes from the properties passed in.
     */
    public PlasmaBlock(Properties properties) {
        super(properties);
    }
}
