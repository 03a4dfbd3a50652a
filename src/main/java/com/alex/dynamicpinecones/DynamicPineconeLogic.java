/*
 * Decides from a block position alone whether a natural spruce leaf shows a pinecone, and where on
 * the block it sits. A salted position hash goes through a MurmurHash3-style mixer. Bits of that
 * hash choose one of five faces, and re-mixed variants of it give the offsets, yaw and scale.
 * Every caller therefore gets the same answer without any stored state. canHavePinecone and
 * spotFor test the same face for air, so they agree on exposure.
 */
package com.alex.dynamicpinecones;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class DynamicPineconeLogic {
    /**
     * Roughly one position in 28 qualifies, because the hash taken modulo 28 must be exactly zero.
     */
    private static final int PINECONE_CHANCE = 28;
    private static final long PINECONE_HASH_SALT = 0x7370727563657069L;
    private static final double FACE_OFFSET = 0.03;
    private static final double UNDER_HANG_OFFSET = -0.08;
    private static final Direction[] DISPLAY_DIRECTIONS = {
        Direction.DOWN,
        Direction.NORTH,
        Direction.SOUTH,
        Direction.WEST,
        Direction.EAST
    };

    private DynamicPineconeLogic() {
    }

    public static boolean canHavePinecone(BlockGetter level, BlockPos pos, BlockState state) {
        // The cheap block-state test runs first. floorMod keeps negative hashes in the range 0 to
        // 27, so the chance holds for every sign.
        return isNaturalSpruceLeaf(state) && hasExposedPineconeFace(level, pos) && Math.floorMod(pineconeHash(pos), PINECONE_CHANCE) == 0;
    }

    public static boolean isNaturalSpruceLeaf(BlockState state) {
        return state.is(Blocks.SPRUCE_LEAVES) && !state.getValue(LeavesBlock.PERSISTENT);
    }

    public static PineconeSpot spotFor(BlockGetter level, BlockPos pos) {
        long hash = pineconeHash(pos);
        Direction face = stablePineconeFace(hash);
        if (!level.getBlockState(pos.relative(face)).isAir()) {
            return PineconeSpot.NONE;
        }

        // Salts 1 to 5 give independent values. Primary and secondary fall in [0.18, 0.82), so a
        // draw of 0.5 gives 0.18 + 0.32 = 0.5, the face centre.
        double primary = 0.18 + randomUnit(hash, 1) * 0.64;
        double secondary = 0.18 + randomUnit(hash, 2) * 0.64;
        // The hanging height on side faces ranges over [0.18, 0.54) of the block.
        double hangingHeight = 0.18 + randomUnit(hash, 5) * 0.36;
        float yaw = (float) (randomUnit(hash, 3) * 360.0);
        float scale = (float) (0.42 + randomUnit(hash, 4) * 0.10);

        return switch (face) {
            case DOWN -> new PineconeSpot(face, primary, UNDER_HANG_OFFSET, secondary, yaw, 0.0F, scale);
            // Side faces turn only 0.08 of the yaw, at most 28.8 degrees, around a base facing.
            // The -0.03 and 1.03 offsets put the pinecone just outside the face.
            case NORTH -> new PineconeSpot(face, primary, hangingHeight, -FACE_OFFSET, 180.0F + yaw * 0.08F, 0.0F, scale);
            case SOUTH -> new PineconeSpot(face, primary, hangingHeight, 1.0 + FACE_OFFSET, yaw * 0.08F, 0.0F, scale);
            case WEST -> new PineconeSpot(face, -FACE_OFFSET, hangingHeight, primary, 270.0F + yaw * 0.08F, 0.0F, scale);
            case EAST -> new PineconeSpot(face, 1.0 + FACE_OFFSET, hangingHeight, primary, 90.0F + yaw * 0.08F, 0.0F, scale);
            // stablePineconeFace never returns UP, and this branch covers it so the switch stays
            // exhaustive.
            default -> PineconeSpot.NONE;
        };
    }

    private static boolean hasExposedPineconeFace(BlockGetter level, BlockPos pos) {
        return level.getBlockState(pos.relative(stablePineconeFace(pineconeHash(pos)))).isAir();
    }

    // Picks a fixed display face per position from the hash bits.
    private static Direction stablePineconeFace(long hash) {
        // The shift and int cast keep hash bits 8 to 39. floorMod maps a negative int to an index
        // from 0 to 4.
        return DISPLAY_DIRECTIONS[Math.floorMod((int) (hash >>> 8), DISPLAY_DIRECTIONS.length)];
    }

    private static long pineconeHash(BlockPos pos) {
        return mix(pos.asLong() ^ PINECONE_HASH_SALT);
    }

    // 64-bit avalanche mix (MurmurHash3 finalizer).
    private static long mix(long value) {
        value ^= value >>> 33;
        value *= 0xff51afd7ed558ccdL;
        value ^= value >>> 33;
        value *= 0xc4ceb9fe1a85ec53L;
        value ^= value >>> 33;
        return value;
    }

    // Deterministic value in [0, 1) built from the top 53 bits of the mixed hash.
    private static double randomUnit(long hash, int salt) {
        // Adding a salt-scaled odd constant before mixing makes each salt give an unrelated value
        // from the same hash.
        long mixed = mix(hash + 0x9e3779b97f4a7c15L * salt);
        return (mixed >>> 11) * 0x1.0p-53;
    }
}
