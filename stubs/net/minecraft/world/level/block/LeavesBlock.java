// Stand-in for Minecraft's LeavesBlock.
package net.minecraft.world.level.block;

import java.util.Map;

public class LeavesBlock extends Block {
    public static final String PERSISTENT = "persistent";

    public LeavesBlock(Properties properties) {
        // Minecraft leaves also have distance and waterlogged.
        super(properties, Map.of(PERSISTENT, false));
    }
}
