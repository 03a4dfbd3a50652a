// Stand-in for Fabric API's ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, server) ->
            listeners.forEach(listener -> listener.onPlayReady(handler, sender, server)));

    public interface Join {
        void onPlayReady(Handler handler, Object sender, MinecraftServer server);
    }

    /**
     * Wraps only the player; Fabric passes the server's game packet listener.
     */
    public record Handler(ServerPlayer player) {
        public ServerPlayer getPlayer() {
            return player;
        }
    }
}
