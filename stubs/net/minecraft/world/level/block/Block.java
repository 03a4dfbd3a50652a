// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;
    private final BlockState defaultState;

    public Block(Properties properties) {
        this(properties, Map.of());
    }

    Block(Properties properties, Map<String, Boolean> defaults) {
        super(properties);
        // This stub keeps one state with a map of booleans, whereas Minecraft builds a state for
        // every property combination.
        defaultState = new BlockState(this, defaults);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
