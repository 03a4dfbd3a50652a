// Stand-in for Minecraft's LeavesBlock: leaves with a PERSISTENT property, false for natural ones.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LeavesBlock extends Block {
    public static final BooleanProperty PERSISTENT = new BooleanProperty("persistent");

    public LeavesBlock(Properties properties) {
        super(properties, Map.of(PERSISTENT, false));
    }
}
