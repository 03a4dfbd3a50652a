/*
 * Persists the set of harvested pinecone positions as packed BlockPos longs. The set is kept once
 * per server in the overworld's saved data and encoded as a plain list of longs. markRemoved is
 * the only method that adds a position. It marks the data dirty and reports whether the position
 * was new, which callers use to grant each pinecone once.
 */
package com.alex.dynamicpinecones;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class PineconeHarvestState extends SavedData {
    private static final Codec<PineconeHarvestState> CODEC = Codec.LONG.listOf()
        .xmap(PineconeHarvestState::new, PineconeHarvestState::asList);
    /**
     * An empty instance comes from the no-argument constructor, and data is read and written
     * through CODEC.
     */
    private static final SavedDataType<PineconeHarvestState> TYPE = new SavedDataType<>(
        Identifier.fromNamespaceAndPath(DynamicPineconesMod.MOD_ID, "pinecone_harvest"),
        PineconeHarvestState::new,
        CODEC,
        null
    );

    private final LongSet removedPinecones = new LongOpenHashSet();

    public PineconeHarvestState() {
    }

    public PineconeHarvestState(List<Long> removedPinecones) {
        this.removedPinecones.addAll(removedPinecones);
    }

    public static PineconeHarvestState get(MinecraftServer server) {
        // Without an overworld a fresh instance comes back that storage does not hold, so changes
        // made to it are not saved.
        ServerLevel level = server.getLevel(ServerLevel.OVERWORLD);
        if (level == null) {
            return new PineconeHarvestState();
        }
        // This loads the saved set or creates an empty one, and storage keeps it for later calls.
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public boolean isRemoved(BlockPos pos) {
        return removedPinecones.contains(pos.asLong());
    }

    public boolean markRemoved(long packedPos) {
        // The set is marked dirty only for a new position, so repeated positions never trigger a
        // save.
        if (removedPinecones.add(packedPos)) {
            setDirty();
            return true;
        }
        return false;
    }

    public long[] removedPositions() {
        // Callers get a fresh array, so changing it leaves the set untouched.
        return removedPinecones.toLongArray();
    }

    /**
     * The list follows the hash set's iteration order, not the order of insertion.
     */
    private List<Long> asList() {
        List<Long> values = new ArrayList<>(removedPinecones.size());
        LongIterator iterator = removedPinecones.iterator();
        while (iterator.hasNext()) {
            values.add(iterator.nextLong());
        }
        return values;
    }
}
