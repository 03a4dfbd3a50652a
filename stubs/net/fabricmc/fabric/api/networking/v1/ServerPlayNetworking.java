// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = PayloadTypeRegistry.clientboundPlay().codec(payload.type());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.type().id() + " is not registered");
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);
        // Encodes, decodes and delivers at once on the calling thread; Fabric sends the packet
        // over the player's connection.
        CustomPacketPayload received = codec.decode(buffer);
        player.received.add(received);
        Minecraft client = Minecraft.getInstance();
        if (client.player == player) {
            ClientPlayNetworking.receive(received, client);
        }
    }
}
