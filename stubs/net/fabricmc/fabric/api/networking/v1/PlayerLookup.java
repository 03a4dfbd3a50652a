// Stand-in for Fabric API's PlayerLookup: players within 10 chunks of a position's chunk.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerLookup {
    private static final int VIEW_DISTANCE_CHUNKS = 10;

    public static Collection<ServerPlayer> tracking(ServerLevel level, BlockPos pos) {
        return level.players().stream().filter(player -> {
            BlockPos at = player.blockPosition();
            // Uses a fixed 10-chunk square; Fabric uses the chunk map's actual trackers.
            return Math.abs((at.getX() >> 4) - (pos.getX() >> 4)) <= VIEW_DISTANCE_CHUNKS
                    && Math.abs((at.getZ() >> 4) - (pos.getZ() >> 4)) <= VIEW_DISTANCE_CHUNKS;
        }).toList();
    }
}
