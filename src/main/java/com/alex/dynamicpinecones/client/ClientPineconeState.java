/*
 * Client-side memory of pinecones, keyed by packed block position: a set of positions whose
 * pinecones are gone and a cache of computed spots. Marking a position removed also evicts its
 * cached spot and its scanner entry, and clear() empties both collections and the scanner.
 */
package com.alex.dynamicpinecones.client;

import com.alex.dynamicpinecones.PineconeSpot;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

public final class ClientPineconeState {
    private static final LongSet REMOVED_PINECONES = new LongOpenHashSet();
    private static final Long2ObjectOpenHashMap<PineconeSpot> PINECONE_SPOTS = new Long2ObjectOpenHashMap<>();

    private ClientPineconeState() {
    }

    public static boolean isRemoved(long packedPos) {
        return REMOVED_PINECONES.contains(packedPos);
    }

    public static void markRemoved(long packedPos) {
        REMOVED_PINECONES.add(packedPos);
        PINECONE_SPOTS.remove(packedPos);
        PineconeLeafScanner.remove(packedPos);
    }

    public static PineconeSpot spot(long packedPos) {
        return PINECONE_SPOTS.get(packedPos);
    }

    public static void rememberSpot(long packedPos, PineconeSpot spot) {
        // Only the first spot stored for a position is kept; later calls for that position change
        // nothing.
        PINECONE_SPOTS.putIfAbsent(packedPos, spot);
    }

    public static void clear() {
        REMOVED_PINECONES.clear();
        PINECONE_SPOTS.clear();
        PineconeLeafScanner.clear();
    }
}
