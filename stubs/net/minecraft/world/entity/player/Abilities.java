// Stand-in for Minecraft's Abilities: instabuild is true for a creative player.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
