/*
 * Checks the client half of the mod on the world GameTest starts: the scanner's periodic listing
 * of pinecone leaves and decorations, the nodes the render pass submits for them, removal
 * payloads, the reset on disconnect, and the pure leaf and spot rules. Time moves only through
 * client.tick(), and results are read from PineconeLeafScanner, ClientPineconeState and
 * client.render().
 */
package com.alex.dynamicpinecones;

import static org.junit.jupiter.api.Assertions.*;

import com.alex.dynamicpinecones.client.ClientPineconeState;
import com.alex.dynamicpinecones.client.PineconeLeafScanner;
import com.alex.dynamicpinecones.client.PineconeLeafScanner.VisiblePinecone;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.renderer.SubmitNodeCollector.Submitted;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientJobsTest extends GameTest {
    /**
     * The render test expects this decoration at 2.5, 64.08, -5.5, which is its block's centre in
     * x and z and 0.08 above the floor.
     */
    private static final BlockPos DECORATION = new BlockPos(2, 64, -6);

    /**
     * Gives the scanner's output as positions in the scanner's own order, so a whole list can be
     * compared with pineconeLeaves.
     */
    private List<BlockPos> listed() {
        return PineconeLeafScanner.visiblePinecones().stream().map(pinecone -> BlockPos.of(pinecone.packedPos())).toList();
    }

    @Test
    void scanListsWhatIsInItsBoxOnTheFirstTickThenEveryNinth() {
        client.tick();
        // Two rows of leaves at the box's edge, x 22 inside and x 23 outside.
        for (int z = -20; z <= 20; z += 2) {
            for (int x = 22; x <= 23; x++) {
                level.setBlock(new BlockPos(x, 64, z), Blocks.SPRUCE_LEAVES.defaultBlockState(), 3);
                level.setBlock(new BlockPos(x, 66, z), Blocks.SPRUCE_LEAVES.defaultBlockState(), 3);
            }
        }
        // Both columns must hold carrying leaves, or the equality below could not show that x 22
        // is scanned and x 23 is not.
        assertFalse(pineconeLeaves(22, 22).isEmpty() || pineconeLeaves(23, 23).isEmpty());
        List<BlockPos> leaves = pineconeLeaves(-3, 22);
        // The first expected leaf turns persistent and must drop out; removing it from the list
        // first keeps the expected order.
        BlockPos persistent = leaves.remove(0);
        level.setBlock(persistent, level.getBlockState(persistent).setValue(LeavesBlock.PERSISTENT, true), 3);
        level.setBlock(DECORATION, DynamicPineconesMod.PINECONE_DECORATION.defaultBlockState(), 3);
        // The eight ticks after the first scan must not rescan, so the new decoration stays
        // unlisted until the ninth.
        for (int tick = 0; tick < 8; tick++) {
            client.tick();
            assertTrue(PineconeLeafScanner.visibleDecorations().isEmpty());
        }
        client.tick();
        assertEquals(leaves, listed());
        for (VisiblePinecone pinecone : PineconeLeafScanner.visiblePinecones()) {
            assertEquals(DynamicPineconeLogic.spotFor(level, BlockPos.of(pinecone.packedPos())), pinecone.spot());
        }
        // get(0) also fails if the decoration was never listed; its yaw must be a whole number of
        // quarter turns.
        assertEquals(0.0F, PineconeLeafScanner.visibleDecorations().get(0).yaw() % 90.0F);
    }

    @Test
    void renderDrawsPineconesAtTheirSpotsAndDecorationsFlat() {
        level.setBlock(DECORATION, DynamicPineconesMod.PINECONE_DECORATION.defaultBlockState(), 3);
        client.tick();
        List<VisiblePinecone> pinecones = PineconeLeafScanner.visiblePinecones();
        List<Submitted> frame = client.render().submitted;
        // One node per listed pinecone, in scan order, then the decoration's node.
        assertEquals(pinecones.size() + 1, frame.size());
        for (int i = 0; i < pinecones.size(); i++) {
            VisiblePinecone pinecone = pinecones.get(i);
            PineconeSpot spot = pinecone.spot();
            assertWorldPosition(frame.get(i), pinecone.x() + spot.x(), pinecone.y() + spot.y(), pinecone.z() + spot.z());
            assertEquals(spot.scale(), frame.get(i).pose().getScale(new Vector3f()).x, 1.0E-4F);
        }
        Submitted decoration = frame.get(pinecones.size());
        assertWorldPosition(decoration, 2.5, 64.08, -5.5);
        // The model's up axis ends up in the horizontal plane, so the decoration lies flat.
        assertEquals(0.0F, decoration.pose().transformDirection(new Vector3f(0, 1, 0)).y, 1.0E-4F);
    }

    /**
     * Translations are relative to the player's position, so adding it back gives world
     * coordinates.
     */
    private void assertWorldPosition(Submitted submitted, double x, double y, double z) {
        Vector3f offset = submitted.pose().getTranslation(new Vector3f());
        assertEquals(x, offset.x + player.getX(), 1.0E-4);
        assertEquals(y, offset.y + player.getY(), 1.0E-4);
        assertEquals(z, offset.z + player.getZ(), 1.0E-4);
    }

    /**
     * Ticks so the scanner has a list, then removes its first entry; the networking stub hands the
     * payload to the client before send returns.
     */
    private BlockPos sendRemovalOfTheFirstListed() {
        client.tick();
        BlockPos removed = listed().get(0);
        ServerPlayNetworking.send(player, new PineconeRemovedPayload(removed.asLong()));
        return removed;
    }

    @Test
    void removedPayloadTakesThePineconeOffAtOnceAndForGood() {
        BlockPos removed = sendRemovalOfTheFirstListed();
        // Counted before any tick, while the removed pinecone is still drawn.
        int drawn = client.render().submitted.size();
        // These ticks include the rescan nine ticks after the first scan, which must not bring the
        // pinecone back.
        for (int tick = 0; tick < 10; tick++) {
            client.tick();
            assertEquals(drawn - 1, client.render().submitted.size());
            assertFalse(listed().contains(removed));
        }
    }

    @Test
    void disconnectForgetsEverythingOfTheOldServer() {
        BlockPos removed = sendRemovalOfTheFirstListed();
        long cached = listed().get(1).asLong();
        // The second pinecone's spot must be cached here, so the null after the disconnect shows
        // that the disconnect cleared it.
        client.tick();
        assertNotNull(ClientPineconeState.spot(cached));
        client.disconnect();
        assertTrue(PineconeLeafScanner.visiblePinecones().isEmpty());
        assertFalse(ClientPineconeState.isRemoved(removed.asLong()));
        assertNull(ClientPineconeState.spot(cached));
        // A new world folder; connect grows the same spruces there, so the removed leaf carries
        // again.
        connect(new MinecraftServer(world.resolve("other")));
        client.tick();
        assertTrue(listed().contains(removed));
    }

    @Test
    void onlyNaturalLeavesWithAnOpenFaceCarryAndSpotsStayInRange() {
        BlockState natural = Blocks.SPRUCE_LEAVES.defaultBlockState();
        BlockGetter open = pos -> Blocks.AIR.defaultBlockState();
        BlockGetter closed = pos -> natural;
        int carrying = 0;
        for (int x = 0; x < 3600; x++) {
            BlockPos pos = new BlockPos(x, 70, 0);
            assertFalse(DynamicPineconeLogic.canHavePinecone(open, pos, natural.setValue(LeavesBlock.PERSISTENT, true)));
            assertFalse(DynamicPineconeLogic.canHavePinecone(closed, pos, natural) || DynamicPineconeLogic.spotFor(closed, pos).present());
            carrying += DynamicPineconeLogic.canHavePinecone(open, pos, natural) ? 1 : 0;
            PineconeSpot spot = DynamicPineconeLogic.spotFor(open, pos);
            assertTrue(spot.scale() >= 0.42F && spot.scale() < 0.52F);
            for (double offset : new double[] {spot.x(), spot.y(), spot.z()}) {
                // Each offset lies in [0.18, 0.82) or exactly equals one of the three listed
                // values.
                assertTrue(offset >= 0.18 && offset < 0.82 || Set.of(-0.08, -0.03, 1.03).contains(offset), spot::toString);
            }
        }
        assertTrue(carrying > 0);
    }
}
