/*
 * Describes how a pinecone is drawn on a leaf: its face, its offsets within the block, yaw, pitch
 * and scale.
 */
package com.alex.dynamicpinecones;

import net.minecraft.core.Direction;

public record PineconeSpot(Direction face, double x, double y, double z, float yaw, float pitch, float scale) {
    /**
     * NONE has zero scale, which present reads as no pinecone, and its other fields are only
     * placeholders.
     */
    public static final PineconeSpot NONE = new PineconeSpot(Direction.DOWN, 0.5, 0.5, 0.5, 0.0F, 0.0F, 0.0F);

    public boolean present() {
        // Any positive scale counts as present, and spotFor always gives at least 0.42.
        return this.scale > 0.0F;
    }
}
