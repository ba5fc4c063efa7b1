// Stand-in for Minecraft (not the game's code): the six directions; north is -Z, east is +X.
package net.minecraft.core;

public enum Direction {
    DOWN(-1, 0, -1, 0), UP(-1, 0, 1, 0), NORTH(2, 0, 0, -1), SOUTH(0, 0, 0, 1), WEST(1, -1, 0, 0), EAST(3, 1, 0, 0);

    private final int horizontalIndex;
    public final int stepX, stepY, stepZ;

    Direction(int horizontalIndex, int stepX, int stepY, int stepZ) {
        this.horizontalIndex = horizontalIndex;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public Axis m_122434_() { return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z; }

    public int m_122416_() { return horizontalIndex; }

    public AxisDirection m_122421_() { return stepX + stepY + stepZ > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }

    public int m_122411_() { return ordinal(); }

    public static Direction m_122376_(int index) { return values()[Math.abs(index % 6)]; }

    public enum Axis {
        X, Y, Z;

        public boolean m_122479_() { return this != Y; }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) { this.step = step; }

        public int m_122540_() { return step; }
    }
}
