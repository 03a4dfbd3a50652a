/*
 * Mod entry point. It registers the decoration block and the pinecone item at class load, then
 * wires payloads, fuel and compost values, and event handlers. A pinecone is harvested by
 * right-clicking or breaking a qualifying spruce leaf. Its position is recorded once in
 * PineconeHarvestState, the pinecone goes into the inventory or drops, and tracking clients are
 * told. A tick handler burns thrown pinecones that land on lit campfires.
 */
package com.alex.dynamicpinecones;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.registry.CompostableRegistry;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class DynamicPineconesMod implements ModInitializer {
    public static final String MOD_ID = "dynamic_pinecones";
    /**
     * Static initialisers run in order, so the block is registered before the item, both at class
     * load.
     */
    public static final PineconeDecorationBlock PINECONE_DECORATION = registerDecorationBlock("pinecone_decoration");
    public static final Item PINECONE = registerItem("pinecone");

    @Override
    public void onInitialize() {
        // The payload type is registered first so that the later handlers send a known type.
        DynamicPineconeNetworking.registerPayloads();
        registerPineconeUses();
        registerPickHandler();
        registerBreakHandler();
        registerThrownCampfireHandler();
        DynamicPineconeNetworking.registerJoinSync();
    }

    private static void registerPineconeUses() {
        // A pinecone burns for the context's base smelt time and has a 0.5 compost chance.
        FuelValueEvents.BUILD.register((builder, context) -> builder.add(PINECONE, context.baseSmeltTime()));
        CompostableRegistry.INSTANCE.add(PINECONE, 0.5F);
    }

    private static void registerPickHandler() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            // The callback fires per hand, so only the main hand can harvest and a single click is
            // handled once.
            if (hand != InteractionHand.MAIN_HAND) {
                return InteractionResult.PASS;
            }

            BlockPos pos = hitResult.getBlockPos();
            BlockState state = level.getBlockState(pos);
            if (!DynamicPineconeLogic.canHavePinecone(level, pos, state)) {
                return InteractionResult.PASS;
            }

            // The client reports success without touching saved state, and the server alone
            // records the harvest.
            if (level.isClientSide()) {
                return InteractionResult.SUCCESS;
            }

            ServerLevel serverLevel = (ServerLevel) level;
            PineconeHarvestState harvestState = PineconeHarvestState.get(serverLevel.getServer());
            // A false result means this leaf was already harvested, so the click falls through and
            // yields nothing.
            if (!harvestState.markRemoved(pos.asLong())) {
                return InteractionResult.PASS;
            }

            ItemStack pinecone = new ItemStack(PINECONE);
            // When no slot accepts the pinecone, it drops at the leaf centre instead.
            if (!insertIntoInventory(player, pinecone)) {
                dropPinecone(serverLevel, pos);
            }
            serverLevel.playSound(null, pos, SoundEvents.ITEM_PICKUP, SoundSource.BLOCKS, 0.35F, 1.4F);
            // The broadcast happens only after the position has been recorded, so clients hear of
            // each harvest once.
            DynamicPineconeNetworking.syncRemoved(serverLevel, pos);
            return InteractionResult.SUCCESS;
        });
    }

    private static void registerBreakHandler() {
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            if (!(level instanceof ServerLevel serverLevel)) {
                return;
            }

            // A decoration placed on top of the broken block is destroyed along with its drops.
            BlockPos attachedPineconePos = pos.above();
            if (serverLevel.getBlockState(attachedPineconePos).is(PINECONE_DECORATION)) {
                serverLevel.destroyBlock(attachedPineconePos, true);
            }

            // state is the leaf before breaking, so the spruce check still works. The exposure
            // check looks only at the neighbouring block.
            if (!DynamicPineconeLogic.canHavePinecone(level, pos, state)) {
                return;
            }

            PineconeHarvestState harvestState = PineconeHarvestState.get(serverLevel.getServer());
            // Only a leaf not yet harvested drops a pinecone, and it does so only once.
            if (harvestState.markRemoved(pos.asLong())) {
                dropPinecone(serverLevel, pos);
                DynamicPineconeNetworking.syncRemoved(serverLevel, pos);
            }
        });
    }

    private static void registerThrownCampfireHandler() {
        ServerTickEvents.END_LEVEL_TICK.register(level -> {
            // Only scan every fourth tick.
            if ((level.getGameTime() & 3L) != 0L) {
                return;
            }

            for (ServerPlayer player : level.players()) {
                // The search box spans 48 by 32 by 48 blocks around each player.
                AABB searchArea = new AABB(
                    player.getX() - 24.0,
                    player.getY() - 16.0,
                    player.getZ() - 24.0,
                    player.getX() + 24.0,
                    player.getY() + 16.0,
                    player.getZ() + 24.0
                );
                // The filter keeps only item entities holding pinecones.
                for (ItemEntity itemEntity : level.getEntitiesOfClass(ItemEntity.class, searchArea, item -> item.getItem().is(PINECONE))) {
                    trySmokeThrownPinecone(level, itemEntity);
                }
            }
        });
    }

    private static void trySmokeThrownPinecone(ServerLevel level, ItemEntity itemEntity) {
        BlockPos campfirePos = litCampfireAtOrBelow(level, itemEntity.blockPosition());
        if (campfirePos == null) {
            return;
        }

        ItemStack stack = itemEntity.getItem();
        // Each scan burns one pinecone, so a stack of 5 on a campfire is used up over five scans,
        // which is twenty ticks.
        stack.shrink(1);
        // An emptied stack's entity is discarded so that no empty item entity stays in the world.
        if (stack.isEmpty()) {
            itemEntity.discard();
        }

        PineconeItem.spawnSmokeBurst(level, campfirePos);
        level.playSound(null, campfirePos, SoundEvents.CAMPFIRE_CRACKLE, SoundSource.BLOCKS, 1.0F, 1.25F);
    }

    private static BlockPos litCampfireAtOrBelow(ServerLevel level, BlockPos pos) {
        // The entity's own block is checked first, then the block under it, since the item can
        // rest inside or on top of the campfire.
        if (PineconeItem.isLitCampfire(level.getBlockState(pos))) {
            return pos;
        }

        BlockPos below = pos.below();
        if (PineconeItem.isLitCampfire(level.getBlockState(below))) {
            return below;
        }

        return null;
    }

    private static boolean insertIntoInventory(Player player, ItemStack stack) {
        Inventory inventory = player.getInventory();
        // Only slots 0 to 35 are searched, and slots beyond them are left untouched.
        int normalSlots = Math.min(36, inventory.getContainerSize());

        // The first pass tops up an existing pinecone stack that is not full by the incoming
        // count, which is 1 here.
        for (int slot = 0; slot < normalSlots; slot++) {
            ItemStack existing = inventory.getItem(slot);
            if (existing.is(PINECONE) && existing.getCount() < existing.getMaxStackSize()) {
                existing.grow(stack.getCount());
                inventory.setChanged();
                return true;
            }
        }

        // The second pass places the stack object itself in the first empty slot.
        for (int slot = 0; slot < normalSlots; slot++) {
            ItemStack existing = inventory.getItem(slot);
            if (existing.isEmpty()) {
                inventory.setItem(slot, stack);
                inventory.setChanged();
                return true;
            }
        }

        // false means there is no room, and the caller drops the pinecone instead.
        return false;
    }

    private static void dropPinecone(ServerLevel level, BlockPos leafPos) {
        ItemEntity item = new ItemEntity(
            level,
            leafPos.getX() + 0.5,
            leafPos.getY() + 0.5,
            leafPos.getZ() + 0.5,
            new ItemStack(PINECONE)
        );
        // With the default pickup delay, the dropped pinecone cannot be grabbed at once.
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
    }

    /**
     * The item is registered as a PineconeItem under the mod namespace. The key is set on its
     * properties before construction.
     */
    private static Item registerItem(String name) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        return Registry.register(BuiltInRegistries.ITEM, key, new PineconeItem(new Item.Properties().setId(key)));
    }

    private static PineconeDecorationBlock registerDecorationBlock(String name) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
        // The decoration has no collision, breaks quickly at 0.15 strength and uses the wood
        // sound.
        PineconeDecorationBlock block = new PineconeDecorationBlock(BlockBehaviour.Properties.of()
            .setId(key)
            .noCollision()
            .strength(0.15F)
            .sound(SoundType.WOOD));
        return Registry.register(BuiltInRegistries.BLOCK, key, block);
    }
}
