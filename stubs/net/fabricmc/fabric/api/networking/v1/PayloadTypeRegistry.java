// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry CLIENTBOUND_PLAY = new PayloadTypeRegistry();
    private final Map<CustomPacketPayload.Type<?>, StreamCodec<RegistryFriendlyByteBuf, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry clientboundPlay() {
        return CLIENTBOUND_PLAY;
    }

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec) {
        // A repeated type silently replaces the codec here; Fabric throws for a type that is
        // already registered.
        codecs.put(type, codec);
    }

    @SuppressWarnings("unchecked")
    StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec(CustomPacketPayload.Type<?> type) {
        return (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) codecs.get(type);
    }
}
