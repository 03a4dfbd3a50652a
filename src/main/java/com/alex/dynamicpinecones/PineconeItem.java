/*
 * Handles a pinecone item used on a block. On a campfire it either lights an unlit, dry one or
 * makes a smoke burst on a lit one. On the top face of any other block it places a decoration
 * block above. Each success costs one pinecone unless the player is in creative. The campfire
 * helpers and the smoke burst are public so the mod's thrown-pinecone handler can reuse them.
 */
package com.alex.dynamicpinecones;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class PineconeItem extends Item {
    public PineconeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos clickedPos = context.getClickedPos();
        BlockState clickedState = level.getBlockState(clickedPos);
        ItemStack stack = context.getItemInHand();

        // The campfire test comes first, so clicking a campfire's top never places a decoration.
        if (isCampfire(clickedState)) {
            return useOnCampfire(context, clickedPos, clickedState, stack);
        }

        // Only the top face places a decoration, on the block directly above.
        if (context.getClickedFace() == Direction.UP) {
            return placeDecoration(context, clickedPos.above(), stack);
        }

        return InteractionResult.PASS;
    }

    private static InteractionResult useOnCampfire(UseOnContext context, BlockPos pos, BlockState state, ItemStack stack) {
        Level level = context.getLevel();
        // An unlit, waterlogged campfire cannot be lit, so the use passes on.
        if (!state.getValue(BlockStateProperties.LIT) && state.getValue(BlockStateProperties.WATERLOGGED)) {
            return InteractionResult.PASS;
        }
        // The client only reports success, and the server applies the change.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        ServerLevel serverLevel = (ServerLevel) level;
        // On an unlit, dry campfire the pinecone works like flint and steel and is consumed.
        if (!state.getValue(BlockStateProperties.LIT)) {
            // UPDATE_ALL notifies neighbours and sends the new lit state to clients.
            serverLevel.setBlock(pos, state.setValue(BlockStateProperties.LIT, true), Block.UPDATE_ALL);
            consumeOne(context.getPlayer(), stack);
            serverLevel.playSound(null, pos, SoundEvents.FLINTANDSTEEL_USE, SoundSource.BLOCKS, 0.8F, 1.1F);
            return InteractionResult.SUCCESS;
        }

        // A lit campfire takes one pinecone and gives off smoke and a crackle.
        consumeOne(context.getPlayer(), stack);
        spawnSmokeBurst(serverLevel, pos);
        serverLevel.playSound(null, pos, SoundEvents.CAMPFIRE_CRACKLE, SoundSource.BLOCKS, 1.0F, 1.25F);
        return InteractionResult.SUCCESS;
    }

    private static InteractionResult placeDecoration(UseOnContext context, BlockPos placePos, ItemStack stack) {
        Level level = context.getLevel();
        // The target must be air, and canSurvive then decides whether the block below supports it.
        if (!level.getBlockState(placePos).isAir()) {
            return InteractionResult.PASS;
        }

        BlockState decorationState = DynamicPineconesMod.PINECONE_DECORATION.defaultBlockState();
        if (!DynamicPineconesMod.PINECONE_DECORATION.canSurvive(decorationState, level, placePos)) {
            return InteractionResult.PASS;
        }

        // Both checks run on client and server alike, so the two sides agree on whether placement
        // happens.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        level.setBlock(placePos, decorationState, Block.UPDATE_ALL);
        consumeOne(context.getPlayer(), stack);
        level.playSound(null, placePos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 0.55F, 1.35F);
        return InteractionResult.SUCCESS;
    }

    public static boolean isCampfire(BlockState state) {
        // The hasProperty guard lets callers read LIT without an exception on states that lack it.
        return (state.is(Blocks.CAMPFIRE) || state.is(Blocks.SOUL_CAMPFIRE))
            && state.hasProperty(BlockStateProperties.LIT);
    }

    public static boolean isLitCampfire(BlockState state) {
        return isCampfire(state) && state.getValue(BlockStateProperties.LIT);
    }

    public static void spawnSmokeBurst(ServerLevel level, BlockPos pos) {
        // The burst is centred on the block, just above its top at 1.05.
        double x = pos.getX() + 0.5;
        double y = pos.getY() + 1.05;
        double z = pos.getZ() + 0.5;

        // There are 18 cosy smoke particles spread 0.28, 0.14 and 0.28 at speed 0.03, then 10
        // large smoke particles slightly higher.
        level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 18, 0.28, 0.14, 0.28, 0.03);
        level.sendParticles(ParticleTypes.LARGE_SMOKE, x, y + 0.08, z, 10, 0.22, 0.10, 0.22, 0.02);
    }

    // Creative-mode players keep their item.
    private static void consumeOne(Player player, ItemStack stack) {
        // A null player still consumes one pinecone.
        if (player == null || !player.getAbilities().instabuild) {
            stack.shrink(1);
        }
    }
}
