// Stand-in of the game's net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket for running the mod here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A block entity's update tag, as sent to the clients. */
public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) {
        this.pos = pos;
        this.tag = tag;
    }

    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        Level level = blockEntity.getLevel();
        if (level == null) {
            throw new IllegalStateException("Block entity at " + blockEntity.getBlockPos() + " is not in a level");
        }
        return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos(), blockEntity.getUpdateTag(level.registryAccess()));
    }

    public BlockPos getPos() {
        return pos;
    }

    public CompoundTag getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "BlockEntityData{pos=" + pos + ", tag=" + tag + "}";
    }
}
