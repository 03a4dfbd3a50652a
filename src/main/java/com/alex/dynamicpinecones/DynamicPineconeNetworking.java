/*
 * Tells clients which pinecone positions have been harvested, using a payload that holds one
 * packed position. It registers the clientbound payload type and replays the whole saved set to
 * each joining player. It also sends single updates to players tracking a changed position.
 * registerPayloads has to run before any send.
 */
package com.alex.dynamicpinecones;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class DynamicPineconeNetworking {
    private DynamicPineconeNetworking() {
    }

    public static void registerPayloads() {
        PayloadTypeRegistry.clientboundPlay().register(PineconeRemovedPayload.TYPE, PineconeRemovedPayload.CODEC);
    }

    public static void registerJoinSync() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer player = handler.getPlayer();
            PineconeHarvestState state = PineconeHarvestState.get(server);
            // Each stored position goes out as its own packet, so the packet count on join equals
            // the size of the harvested set.
            for (long packedPos : state.removedPositions()) {
                ServerPlayNetworking.send(player, new PineconeRemovedPayload(packedPos));
            }
        });
    }

    public static void syncRemoved(ServerLevel level, BlockPos pos) {
        PineconeRemovedPayload payload = new PineconeRemovedPayload(pos.asLong());
        // Only players whose clients track the chunk containing pos receive this update.
        for (ServerPlayer player : PlayerLookup.tracking(level, pos)) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
