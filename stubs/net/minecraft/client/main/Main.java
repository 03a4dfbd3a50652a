// Stand-in for the game's start: grows spruces around a connected player; a frame, a pick, a frame.
package net.minecraft.client.main;

import com.alex.dynamicpinecones.DynamicPineconesMod;
import com.alex.dynamicpinecones.client.PineconeLeafScanner;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.loader.ModLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Main {
    /**
     * Unlike Minecraft's Main, which reads launch options and opens the game, this builds a world
     * with four spruces at (±8, 65, ±8), connects one player, ticks, draws, picks the first
     * visible pinecone and saves.
     */
    public static void main(String[] args) {
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "run/world"));
        ServerLevel level = server.overworld();
        for (int x = -8; x <= 8; x += 16) {
            for (int z = -8; z <= 8; z += 16) {
                growSpruce(level, x, 65, z);
            }
        }
        ServerPlayer player = new ServerPlayer(level, 0.5, 64.0, 0.5);
        Minecraft client = Minecraft.getInstance();
        client.connect(player);
        client.tick();
        List<PineconeLeafScanner.VisiblePinecone> pinecones = PineconeLeafScanner.visiblePinecones();
        System.out.println("Pinecones drawn: " + client.render().submitted.size());
        pinecones.stream().limit(5).forEach(pinecone -> System.out.println("  at " + BlockPos.of(pinecone.packedPos())));
        if (!pinecones.isEmpty()) {
            PineconeLeafScanner.VisiblePinecone picked = pinecones.get(0);
            BlockPos leaf = BlockPos.of(picked.packedPos());
            System.out.println("Pick at " + leaf + ": " + player.useItemOn(InteractionHand.MAIN_HAND, leaf, picked.spot().face()));
            Inventory inventory = player.getInventory();
            System.out.println("Pinecones in the inventory: " + IntStream.range(0, inventory.getContainerSize())
                    .mapToObj(inventory::getItem).filter(stack -> stack.is(DynamicPineconesMod.PINECONE)).mapToInt(ItemStack::getCount).sum());
            client.tick();
            System.out.println("Pinecones drawn on the next frame: " + client.render().submitted.size());
        }
        server.save();
        client.disconnect();
    }

    // A small spruce of natural leaves, narrowing upwards from a 7 by 7 layer.
    public static void growSpruce(ServerLevel level, int x, int y, int z) {
        int[] radii = {3, 2, 2, 1, 1, 0};
        for (int layer = 0; layer < radii.length; layer++) {
            for (int dx = -radii[layer]; dx <= radii[layer]; dx++) {
                for (int dz = -radii[layer]; dz <= radii[layer]; dz++) {
                    level.setBlock(new BlockPos(x + dx, y + layer, z + dz), Blocks.SPRUCE_LEAVES.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
    }
}
