// Stand-in of the game's net.minecraft.core.BlockPos for running the mod here.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    // asLong packing: 26 bits x, 26 bits z, 12 bits y
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos containing(Position pos) {
        return new BlockPos((int) Math.floor(pos.x()), (int) Math.floor(pos.y()), (int) Math.floor(pos.z()));
    }

    public static BlockPos of(long packed) {
        int x = (int) (packed >> (XZ_BITS + Y_BITS));
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        int z = (int) (packed << XZ_BITS >> (XZ_BITS + Y_BITS));
        return new BlockPos(x, y, z);
    }

    public long asLong() {
        return ((long) getX() & ((1L << XZ_BITS) - 1)) << (XZ_BITS + Y_BITS)
                | ((long) getZ() & ((1L << XZ_BITS) - 1)) << Y_BITS
                | ((long) getY() & ((1L << Y_BITS) - 1));
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    public BlockPos above() {
        return offset(0, 1, 0);
    }

    public BlockPos above(int n) {
        return offset(0, n, 0);
    }

    public BlockPos below() {
        return offset(0, -1, 0);
    }

    public BlockPos below(int n) {
        return offset(0, -n, 0);
    }

    public BlockPos east() {
        return offset(1, 0, 0);
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "}";
    }
}
