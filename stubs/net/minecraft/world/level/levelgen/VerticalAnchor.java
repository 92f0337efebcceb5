// Stand-in of the game's net.minecraft.world.level.levelgen.VerticalAnchor for running the mod here.
package net.minecraft.world.level.levelgen;

/**
 * Has no top or belowTop anchors, unlike the game's.
 */
public interface VerticalAnchor {
    static VerticalAnchor bottom() {
        return aboveBottom(0);
    }

    static VerticalAnchor aboveBottom(int offset) {
        return new AboveBottom(offset);
    }

    static VerticalAnchor absolute(int y) {
        return new Absolute(y);
    }

    // The block y this anchor names in a world spanning [minY, minY + height).
    int resolveY(int minY, int height);

    record Absolute(int y) implements VerticalAnchor {
        @Override
        public int resolveY(int minY, int height) {
            return y;
        }
    }

    record AboveBottom(int offset) implements VerticalAnchor {
        @Override
        public int resolveY(int minY, int height) {
            return minY + offset;
        }
    }
}
