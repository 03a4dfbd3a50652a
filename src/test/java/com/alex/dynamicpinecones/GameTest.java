/*
 * Sets up the world that the game tests share. Before each test it loads the mods once per run,
 * starts a server in a fresh temporary folder, grows three spruces and connects one player near
 * the origin, and after each test it disconnects the shared client. pineconeLeaves lists, in the
 * scanner's order, every position in a box whose leaves can carry a pinecone, which gives the
 * tests their expected lists.
 */
package com.alex.dynamicpinecones;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.ModLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Three spruces (x -3 to 19) around a player at the origin, loaded and connected as the start does.
abstract class GameTest {
    /**
     * One client serves the whole run; stop() disconnects it so that no test sees the previous
     * test's state.
     */
    final Minecraft client = Minecraft.getInstance();
    @TempDir
    Path world;
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void start() {
        ModLoader.loadMods();
        server = new MinecraftServer(world);
        level = server.overworld();
        player = connect(server);
    }

    @AfterEach
    void stop() {
        client.disconnect();
    }

    /**
     * Static so that a test can connect to a second server; it grows the spruces at x 0, 8 and 16
     * before connecting.
     */
    static ServerPlayer connect(MinecraftServer server) {
        for (int x = 0; x <= 16; x += 8) {
            Main.growSpruce(server.overworld(), x, 65, 0);
        }
        ServerPlayer player = new ServerPlayer(server.overworld(), 0.5, 64.0, 0.5);
        Minecraft.getInstance().connect(player);
        return player;
    }

    // In the scanner's order: x, then z, then y.
    List<BlockPos> pineconeLeaves(int minX, int maxX) {
        List<BlockPos> found = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int z = -20; z <= 20; z++) {
                for (int y = 64; y <= 70; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (DynamicPineconeLogic.canHavePinecone(level, pos, level.getBlockState(pos))) {
                        found.add(pos);
                    }
                }
            }
        }
        return found;
    }

    List<BlockPos> pineconeLeaves() {
        return pineconeLeaves(-3, 19);
    }
}
