// Stand-in for Minecraft's Block: a block type with its default state.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;
    private final BlockState defaultState;

    public Block(Properties properties) {
        this(properties, Map.of());
    }

    Block(Properties properties, Map<BooleanProperty, Boolean> defaults) {
        super(properties);
        defaultState = new BlockState(this, defaults);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
