// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends Player {
    public final List<CustomPacketPayload> received = new ArrayList<>();

    public ServerPlayer(ServerLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(pos, face);
        InteractionResult result = UseBlockCallback.EVENT.invoker().interact(this, level(), hand, hit);
        ItemStack stack = getItemInHand(hand);
        // Only the item gets the use after the callback passes; the clicked block's own use is
        // skipped, unlike Minecraft.
        if (result == InteractionResult.PASS && !stack.isEmpty()) {
            result = stack.getItem().useOn(new UseOnContext(this, hand, hit));
        }
        return result;
    }

    public void destroyBlock(BlockPos pos) {
        BlockState old = level().getBlockState(pos);
        // No drops and no before-break event here.
        level().destroyBlock(pos, false);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level(), this, pos, old, null);
    }
}
