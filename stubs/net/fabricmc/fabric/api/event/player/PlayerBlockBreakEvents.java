// Stand-in for Fabric API's PlayerBlockBreakEvents.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class PlayerBlockBreakEvents {
    public static final Event<After> AFTER = new Event<>(listeners -> (level, player, pos, state, blockEntity) ->
            listeners.forEach(listener -> listener.afterBlockBreak(level, player, pos, state, blockEntity)));

    public interface After {
        /**
         * blockEntity is an Object here; Fabric passes a nullable BlockEntity.
         */
        void afterBlockBreak(Level level, Player player, BlockPos pos, BlockState state, Object blockEntity);
    }
}
