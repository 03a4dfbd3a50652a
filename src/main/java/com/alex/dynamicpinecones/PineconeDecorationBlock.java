package com.alex.dynamicpinecones;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A pinecone set down on top of a block. It has no model of its own; PineconeLeafRenderer draws it.
 */
public class PineconeDecorationBlock extends Block {
    public PineconeDecorationBlock(Properties properties) {
        super(properties);
    }

    // The decoration rests on the block below; the break handler removes it when that support goes.
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Only air below fails. Any other state counts as support, even a non-solid one such as
        // water.
        return !level.getBlockState(pos.below()).isAir();
    }
}
