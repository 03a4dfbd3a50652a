/*
 * A network payload carrying one packed block position of a harvested pinecone, encoded as a
 * single 8-byte long. TYPE ties the payload to its identifier, and CODEC reads and writes that
 * long.
 */
package com.alex.dynamicpinecones;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record PineconeRemovedPayload(long packedPos) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath(DynamicPineconesMod.MOD_ID, "pinecone_removed");
    public static final CustomPacketPayload.Type<PineconeRemovedPayload> TYPE = new CustomPacketPayload.Type<>(ID);
    /**
     * decode and encode must mirror each other, one long each way. A new field must be added to
     * both in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PineconeRemovedPayload> CODEC = new StreamCodec<>() {
        @Override
        public PineconeRemovedPayload decode(RegistryFriendlyByteBuf buffer) {
            return new PineconeRemovedPayload(buffer.readLong());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, PineconeRemovedPayload payload) {
            buffer.writeLong(payload.packedPos());
        }
    };

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // type returns the shared TYPE, which is the one registered together with CODEC.
        return TYPE;
    }
}
