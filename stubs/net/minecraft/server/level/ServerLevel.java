// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();
    private long gameTime;

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) {
        super(null);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public long getGameTime() {
        return gameTime;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public int sendParticles(String particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        // Records the name and returns count; Minecraft's sends packets and returns how many
        // players got them.
        played.add(particle);
        return count;
    }

    public void tick() {
        // Only advances time and fires the end event.
        gameTime++;
        ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(this);
    }
}
