// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public class BlockPos {
    // 26 bits of x, then 26 of z, then 12 of y, each signed, so of() inverts asLong() over the world.
    private static final long XZ_MASK = (1L << 26) - 1;
    private static final long Y_MASK = (1L << 12) - 1;
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos of(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public long asLong() {
        return (x & XZ_MASK) << 38 | (z & XZ_MASK) << 12 | (y & Y_MASK);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos relative(Direction direction) {
        return new BlockPos(x + direction.stepX, y + direction.stepY, z + direction.stepZ);
    }

    public BlockPos above() {
        return relative(Direction.UP);
    }

    public BlockPos below() {
        return relative(Direction.DOWN);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(asLong());
    }

    @Override
    public String toString() {
        // Prints [x, y, z]; Minecraft's form names each axis.
        return "[" + x + ", " + y + ", " + z + "]";
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos set(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
