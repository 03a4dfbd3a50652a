// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.nio.file.Path;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final FuelValues fuelValues;

    public MinecraftServer(Path worldFolder) {
        overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data")));
        FuelValues.Builder builder = new FuelValues.Builder();
        FuelValueEvents.BUILD.invoker().build(builder, new FuelValueEvents.Context(200));
        fuelValues = builder.build();
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return Level.OVERWORLD.equals(dimension) ? overworld : null;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public FuelValues fuelValues() {
        return fuelValues;
    }

    public void join(ServerPlayer player) {
        player.serverLevel().players().add(player);
        // Passes null as the packet sender, where Fabric gives a real one.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerPlayConnectionEvents.Handler(player), null, this);
    }

    public void save() {
        // Writes only the data storage, not blocks or players.
        overworld.getDataStorage().save();
    }
}
