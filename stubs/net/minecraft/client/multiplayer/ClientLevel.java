// Stand-in for Minecraft's ClientLevel: the client's view of the blocks of the server level it shows.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel viewed) {
        super(viewed);
    }
}
