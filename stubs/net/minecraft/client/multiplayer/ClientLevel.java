// Stand-in for Minecraft's ClientLevel: the blocks of the server level it views.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel viewed) {
        // Shares the server level's block map, where the game's client keeps its own copy of the
        // blocks.
        super(viewed);
    }
}
