// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class RegistryFriendlyByteBuf {
    private byte[] bytes = new byte[0];
    private int readerIndex;

    public void writeLong(long value) {
        bytes = Arrays.copyOf(bytes, bytes.length + Long.BYTES);
        ByteBuffer.wrap(bytes).putLong(bytes.length - Long.BYTES, value);
    }

    public long readLong() {
        long value = ByteBuffer.wrap(bytes).getLong(readerIndex);
        readerIndex += Long.BYTES;
        return value;
    }
}
