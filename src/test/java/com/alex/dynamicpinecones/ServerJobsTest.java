/*
 * Checks the server half of the mod on GameTest's world: registrations, fuel and compost values,
 * picking pinecones from leaves, where picked pinecones go, breaking leaves, placing and losing
 * decorations, pinecones on campfires, thrown pinecones burning, and saved harvests. Results come
 * from what the stub level and players record: level.played for sounds and particles,
 * level.entities for drops, and received for payloads.
 */
package com.alex.dynamicpinecones;

import static com.alex.dynamicpinecones.DynamicPineconesMod.PINECONE;
import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.*;

import com.alex.dynamicpinecones.client.ClientPineconeState;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.registry.CompostableRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

class ServerJobsTest extends GameTest {
    private InteractionResult click(BlockPos pos, Direction face) {
        return player.useItemOn(InteractionHand.MAIN_HAND, pos, face);
    }

    /**
     * Adds another player at x on z 0; its received list shows the payloads sent to it.
     */
    private ServerPlayer join(double x) {
        ServerPlayer joining = new ServerPlayer(level, x, 64.0, 0.0);
        server.join(joining);
        return joining;
    }

    private ItemStack hand() {
        return player.getItemInHand(InteractionHand.MAIN_HAND);
    }

    /**
     * Fails unless the level holds exactly one entity, so it also proves that nothing else
     * dropped.
     */
    private ItemEntity onlyDrop() {
        assertEquals(1, level.entities.size());
        return (ItemEntity) level.entities.get(0);
    }

    @Test
    void loadRegistersBlockItemPayloadAndClientReceiver() {
        assertSame(DynamicPineconesMod.PINECONE_DECORATION, BuiltInRegistries.BLOCK.getValue(Identifier.parse("dynamic_pinecones:pinecone_decoration")));
        assertSame(PINECONE, BuiltInRegistries.ITEM.getValue(Identifier.parse("dynamic_pinecones:pinecone")));
        // The send throws for an unregistered type, so reaching isRemoved shows that both the type
        // and the client receiver are registered.
        ServerPlayNetworking.send(player, new PineconeRemovedPayload(42L));
        client.tick();
        assertTrue(ClientPineconeState.isRemoved(42L));
    }

    @Test
    void pineconeIsFuelAndCompost() {
        // 200 ticks of burning, and a 0.5 chance per pinecone to raise the composter.
        assertEquals(200, server.fuelValues().burnDuration(new ItemStack(PINECONE)));
        assertEquals(0.5F, CompostableRegistry.INSTANCE.get(PINECONE));
    }

    @Test
    void pickGivesOnePineconeOnceAndTellsOnlyTrackingPlayers() {
        // near is in chunk 9, far in chunk 12, and the leaves in chunks -1 to 1; with the lookup
        // stub's 10-chunk reach only near tracks the leaf (a gap of at most 9 - (-1) = 10 for
        // near, and at least 12 - 1 = 11 for far).
        ServerPlayer near = join(150.0);
        ServerPlayer far = join(200.0);
        // An empty main hand, so no click can set a pinecone down.
        player.getInventory().selected = 8;
        List<BlockPos> leaves = pineconeLeaves();
        BlockPos leaf = leaves.get(0);
        // Off-hand use passes; only the main hand picks.
        assertEquals(PASS, player.useItemOn(InteractionHand.OFF_HAND, leaf, Direction.UP));
        assertEquals(SUCCESS, click(leaf, Direction.UP));
        assertEquals(SoundEvents.ITEM_PICKUP, level.played.get(0));
        assertEquals(List.of(new PineconeRemovedPayload(leaf.asLong())), near.received);
        assertTrue(far.received.isEmpty());
        // A second click on the same leaf passes, because each leaf gives one pinecone.
        assertEquals(PASS, click(leaf, Direction.UP));
        // The next leaf turns persistent, as placed leaves are, and must not give a pinecone.
        level.setBlock(leaves.get(1), level.getBlockState(leaf).setValue(LeavesBlock.PERSISTENT, true), 3);
        assertEquals(PASS, click(leaves.get(1), Direction.UP));
        // Leaves on every side: no open face.
        assertEquals(PASS, click(new BlockPos(0, 66, 0), Direction.UP));
        assertEquals(1, player.getInventory().getItem(0).getCount());
        assertEquals(1, PineconeHarvestState.get(server).removedPositions().length);
    }

    @Test
    void pickFillsAPileThenAnEmptySlotThenDrops() {
        List<BlockPos> leaves = pineconeLeaves();
        Inventory inventory = player.getInventory();
        // Slot 0 is full and slot 5 holds 3, so the pick tops up slot 5 to 4.
        inventory.setItem(0, new ItemStack(PINECONE, 64));
        inventory.setItem(5, new ItemStack(PINECONE, 3));
        click(leaves.get(0), Direction.UP);
        assertEquals(4, inventory.getItem(5).getCount());
        inventory.setItem(5, new ItemStack(PINECONE, 64));
        // With both stacks full, the pinecone goes to slot 1, the first empty slot.
        click(leaves.get(1), Direction.UP);
        assertEquals(1, inventory.getItem(1).getCount());
        // All 36 slots are full, so the third pick drops its pinecone as an item at the leaf.
        for (int slot = 0; slot < 36; slot++) {
            inventory.setItem(slot, new ItemStack(PINECONE, 64));
        }
        click(leaves.get(2), Direction.UP);
        assertEquals(leaves.get(2), onlyDrop().blockPosition());
    }

    @Test
    void breakingAPineconeLeafDropsOneOnlyOnce() {
        BlockPos leaf = pineconeLeaves().get(0);
        BlockState state = level.getBlockState(leaf);
        player.destroyBlock(leaf);
        assertEquals(List.of(new PineconeRemovedPayload(leaf.asLong())), player.received);
        // The same leaf is put back and broken again; onlyDrop then finds a single drop over both
        // breaks.
        level.setBlock(leaf, state, 3);
        player.destroyBlock(leaf);
        assertEquals(leaf, onlyDrop().blockPosition());
    }

    @Test
    void decorationGoesOnTopFacesWithRoomAndDropsWithItsSupport() {
        BlockPos support = new BlockPos(0, 60, 0);
        level.setBlock(support, Blocks.STONE.defaultBlockState(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(PINECONE, 2));
        assertEquals(PASS, click(support, Direction.NORTH));
        assertEquals(SUCCESS, click(support, Direction.UP));
        // The space above is taken now, so the second try passes and only one pinecone is used.
        assertEquals(PASS, click(support, Direction.UP));
        assertEquals(1, hand().getCount());
        assertTrue(level.getBlockState(support.above()).is(DynamicPineconesMod.PINECONE_DECORATION));
        player.destroyBlock(support);
        assertTrue(level.getBlockState(support.above()).isAir());
        assertTrue(onlyDrop().getItem().is(PINECONE));
    }

    @Test
    void pineconeLightsOrSmokesCampfiresAndCreativeKeepsIt() {
        BlockPos unlit = new BlockPos(0, 60, 0);
        BlockPos lit = unlit.above();
        // An unlit soul campfire, a lit campfire above it, and on top a waterlogged copy of the
        // unlit one, which must not light.
        level.setBlock(unlit, Blocks.SOUL_CAMPFIRE.defaultBlockState().setValue(BlockStateProperties.LIT, false), 3);
        level.setBlock(lit, Blocks.CAMPFIRE.defaultBlockState(), 3);
        level.setBlock(lit.above(), level.getBlockState(unlit).setValue(BlockStateProperties.WATERLOGGED, true), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(PINECONE, 3));
        assertEquals(PASS, click(lit.above(), Direction.NORTH));
        assertEquals(SUCCESS, click(unlit, Direction.NORTH));
        assertTrue(level.getBlockState(unlit).getValue(BlockStateProperties.LIT));
        assertEquals(List.of(SoundEvents.FLINTANDSTEEL_USE), level.played);
        // A lit campfire gives large smoke and a crackle instead; level.played records particles
        // as well as sounds.
        assertEquals(SUCCESS, click(lit, Direction.UP));
        assertTrue(level.played.containsAll(List.of(ParticleTypes.LARGE_SMOKE, SoundEvents.CAMPFIRE_CRACKLE)));
        player.getAbilities().instabuild = true;
        click(lit, Direction.UP);
        // 3 - 1 for lighting - 1 for smoking leaves 1, and the creative click takes none.
        assertEquals(1, hand().getCount());
    }

    @Test
    void thrownPineconeBurnsOnALitCampfireNearAPlayer() {
        // Two pinecones on each campfire: one lit and near the player at the origin, one unlit,
        // and one lit but 30 blocks out.
        ItemEntity burning = throwOnto(new BlockPos(0, 60, -8), true);
        ItemEntity onUnlit = throwOnto(new BlockPos(3, 60, -8), false);
        ItemEntity tooFar = throwOnto(new BlockPos(30, 60, 0), true);
        for (int tick = 1; tick <= 8; tick++) {
            level.tick();
            // One pinecone burns every four ticks: 2 through tick 3, 1 through tick 7, and 0 at
            // tick 8.
            assertEquals(tick < 4 ? 2 : tick < 8 ? 1 : 0, burning.getItem().getCount());
        }
        assertEquals(List.of(onUnlit, tooFar), level.entities);
        assertEquals(4, onUnlit.getItem().getCount() + tooFar.getItem().getCount());
        assertTrue(level.played.contains(SoundEvents.CAMPFIRE_CRACKLE));
    }

    private ItemEntity throwOnto(BlockPos campfire, boolean lit) {
        level.setBlock(campfire, Blocks.CAMPFIRE.defaultBlockState().setValue(BlockStateProperties.LIT, lit), 3);
        ItemEntity item = new ItemEntity(level, campfire.getX() + 0.5, campfire.getY() + 1.1, campfire.getZ() + 0.5, new ItemStack(PINECONE, 2));
        level.addFreshEntity(item);
        return item;
    }

    @Test
    void harvestsAreSavedAndSentToPlayersWhoJoin() {
        BlockPos leaf = pineconeLeaves().get(0);
        // Pick, save, then start a new server on the same folder, so the harvest must come back
        // from disk.
        click(leaf, Direction.UP);
        server.save();
        server = new net.minecraft.server.MinecraftServer(world);
        level = server.overworld();
        assertEquals(List.of(new PineconeRemovedPayload(leaf.asLong())), join(0.0).received);
    }
}
