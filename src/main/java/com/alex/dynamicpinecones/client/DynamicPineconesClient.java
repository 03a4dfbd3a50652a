/*
 * Registers the client hooks at startup: server removal notices, cleanup on disconnect, a per-tick
 * scan of nearby blocks and per-frame submission of the scanned pinecones.
 */
package com.alex.dynamicpinecones.client;

import com.alex.dynamicpinecones.PineconeRemovedPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;

public class DynamicPineconesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(PineconeRemovedPayload.TYPE, (payload, context) ->
                context.client().execute(() -> ClientPineconeState.markRemoved(payload.packedPos())));

        // Dropping all state on disconnect keeps removals and spots from one world out of the
        // next.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientPineconeState.clear());
        ClientTickEvents.END_CLIENT_TICK.register(PineconeLeafScanner::tick);
        LevelRenderEvents.COLLECT_SUBMITS.register(PineconeLeafRenderer::render);
    }
}
