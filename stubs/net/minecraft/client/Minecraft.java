// Stand-in for Minecraft's client.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    public ClientLevel level;
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ItemModelResolver getItemModelResolver() {
        return itemModelResolver;
    }

    public void execute(Runnable task) {
        // Always queued until the next tick() here, whereas Minecraft's event loop can run a task
        // at once when called on its own thread outside a task.
        tasks.add(task);
    }

    public void connect(ServerPlayer player) {
        level = new ClientLevel(player.serverLevel());
        this.player = player;
        player.serverLevel().getServer().join(player);
    }

    public void tick() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public SubmitNodeCollector render() {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        Vec3 camera = new Vec3(player.getX(), player.getY(), player.getZ());
        LevelRenderEvents.COLLECT_SUBMITS.invoker().collectSubmits(new LevelRenderContext(new PoseStack(), new LevelRenderContext.LevelState(camera), collector));
        return collector;
    }

    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, this);
        level = null;
        player = null;
    }
}
