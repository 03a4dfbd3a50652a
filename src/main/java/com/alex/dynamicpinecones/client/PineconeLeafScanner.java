/*
 * Keeps the lists of pinecones and decoration blocks near the player that the renderer draws. tick
 * rescans on a cooldown. ensureScanned rescans when the lists are empty, no scan has run yet, or
 * the player has moved far from the last scan centre. Each scan rebuilds both lists from scratch,
 * skips positions marked removed and reuses or caches spots through ClientPineconeState. remove
 * and clear keep the lists in step with removals and disconnects.
 */
package com.alex.dynamicpinecones.client;

import com.alex.dynamicpinecones.DynamicPineconeLogic;
import com.alex.dynamicpinecones.DynamicPineconesMod;
import com.alex.dynamicpinecones.PineconeSpot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public final class PineconeLeafScanner {
    /**
     * The scanned box spans the player's block ±22 in x and z and ±14 in y, so each scan does 45 ×
     * 45 × 29 = 58,725 block lookups.
     */
    private static final int PINECONE_HORIZONTAL_RADIUS = 22;
    private static final int PINECONE_VERTICAL_RADIUS = 14;
    private static final int SCAN_INTERVAL_TICKS = 8;
    private static final List<VisiblePinecone> VISIBLE_PINECONES = new ArrayList<>();
    private static final List<VisibleDecoration> VISIBLE_DECORATIONS = new ArrayList<>();
    private static int scanCooldown;
    /**
     * Long.MIN_VALUE means no scan has run since startup or the last clear.
     */
    private static long lastScanCenter = Long.MIN_VALUE;

    private PineconeLeafScanner() {
    }

    public static void tick(Minecraft minecraft) {
        if (minecraft.level == null || minecraft.player == null) {
            clear();
            return;
        }

        // This is a post-decrement. After a scan sets the cooldown to 8, the next eight ticks
        // count it down from 8 to 1 and return. The ninth tick finds 0 and scans, so scans run
        // every 9 ticks, and a cooldown of 0 scans on the very next tick.
        if (scanCooldown-- > 0) {
            return;
        }

        scanCooldown = SCAN_INTERVAL_TICKS;
        scan(minecraft.level, minecraft.player);
    }

    public static void ensureScanned(Minecraft minecraft) {
        if (minecraft.level == null || minecraft.player == null) {
            return;
        }

        if (VISIBLE_PINECONES.isEmpty() || lastScanCenter == Long.MIN_VALUE || movedFarEnough(minecraft.player.blockPosition())) {
            // Restarting the cooldown here stops tick from scanning again straight after this
            // scan.
            scanCooldown = SCAN_INTERVAL_TICKS;
            scan(minecraft.level, minecraft.player);
        }
    }

    public static List<VisiblePinecone> visiblePinecones() {
        return VISIBLE_PINECONES;
    }

    public static List<VisibleDecoration> visibleDecorations() {
        return VISIBLE_DECORATIONS;
    }

    /**
     * Drops every visible pinecone at that position; decorations are not touched.
     */
    public static void remove(long packedPos) {
        Iterator<VisiblePinecone> iterator = VISIBLE_PINECONES.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().packedPos() == packedPos) {
                iterator.remove();
            }
        }
    }

    public static void clear() {
        VISIBLE_PINECONES.clear();
        VISIBLE_DECORATIONS.clear();
        // A zero cooldown makes the next tick scan at once.
        scanCooldown = 0;
        lastScanCenter = Long.MIN_VALUE;
    }

    private static void scan(ClientLevel level, Player player) {
        VISIBLE_PINECONES.clear();
        VISIBLE_DECORATIONS.clear();

        BlockPos center = player.blockPosition();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        for (int x = center.getX() - PINECONE_HORIZONTAL_RADIUS; x <= center.getX() + PINECONE_HORIZONTAL_RADIUS; x++) {
            for (int z = center.getZ() - PINECONE_HORIZONTAL_RADIUS; z <= center.getZ() + PINECONE_HORIZONTAL_RADIUS; z++) {
                for (int y = center.getY() - PINECONE_VERTICAL_RADIUS; y <= center.getY() + PINECONE_VERTICAL_RADIUS; y++) {
                    cursor.set(x, y, z);
                    long packedPos = cursor.asLong();
                    BlockState state = level.getBlockState(cursor);

                    // Decorations are checked first, so they skip the removed and eligibility
                    // checks below.
                    if (state.is(DynamicPineconesMod.PINECONE_DECORATION)) {
                        VISIBLE_DECORATIONS.add(new VisibleDecoration(packedPos, x, y, z, decorationYaw(packedPos)));
                        continue;
                    }

                    if (ClientPineconeState.isRemoved(packedPos) || !DynamicPineconeLogic.canHavePinecone(level, cursor, state)) {
                        continue;
                    }

                    PineconeSpot spot = ClientPineconeState.spot(packedPos);
                    // Only present spots are cached, so a position with no spot is recomputed on
                    // every scan.
                    if (spot == null) {
                        spot = DynamicPineconeLogic.spotFor(level, cursor);
                        if (spot.present()) {
                            ClientPineconeState.rememberSpot(packedPos, spot);
                        }
                    }

                    if (spot.present()) {
                        VISIBLE_PINECONES.add(new VisiblePinecone(packedPos, x, y, z, spot));
                    }
                }
            }
        }

        lastScanCenter = center.asLong();
    }

    private static boolean movedFarEnough(BlockPos center) {
        // A rescan needs more than 12 blocks of movement in x or z, or more than 8 in y; for
        // example, moving 13 blocks east triggers one, moving 12 does not.
        BlockPos last = BlockPos.of(lastScanCenter);
        return Math.abs(center.getX() - last.getX()) > 12
                || Math.abs(center.getY() - last.getY()) > 8
                || Math.abs(center.getZ() - last.getZ()) > 12;
    }

    public record VisiblePinecone(long packedPos, int x, int y, int z, PineconeSpot spot) {
    }

    public record VisibleDecoration(long packedPos, int x, int y, int z, float yaw) {
    }

    // Picks one of four right-angle rotations, derived from the packed position
    private static float decorationYaw(long packedPos) {
        // floorMod keeps the result in 0..3 even when the truncated int is negative, giving 0, 90,
        // 180 or 270 degrees.
        return Math.floorMod((int) (packedPos >>> 12), 4) * 90.0F;
    }
}
