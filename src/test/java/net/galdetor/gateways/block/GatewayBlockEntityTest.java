/*
 * Checks how GatewayBlockEntity writes and reads its NBT after Main.load(): a save must write
 * ReturnMode, and a load sets activating only when an ActivationTicks key is present, even if its
 * value is 0. Both calls pass a null provider, and the same entity is loaded twice, first from an
 * empty tag and then from one with the key added.
 */
package net.galdetor.gateways.block;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.galdetor.gateways.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;

class GatewayBlockEntityTest {
    @Test
    void saveAndLoadRules() {
        Main.load();
        GatewayBlockEntity gateway = new GatewayBlockEntity(new BlockPos(0, 0, 0),
            ModBlocks.DIMENSIONAL_GATEWAY.get().defaultBlockState());
        CompoundTag saved = new CompoundTag();
        gateway.saveAdditional(saved, null);
        assertTrue(saved.contains("ReturnMode"), "the departing mode is written too");

        CompoundTag tag = new CompoundTag();
        gateway.loadAdditional(tag, null);
        assertFalse(gateway.isActivating(), "a missing ActivationTicks reads as idle");
        tag.putInt("ActivationTicks", 0);
        gateway.loadAdditional(tag, null);
        assertTrue(gateway.isActivating());
    }
}
