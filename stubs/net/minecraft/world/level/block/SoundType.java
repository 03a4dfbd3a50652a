// Stand-in for Minecraft's SoundType: the sound set a block uses.
package net.minecraft.world.level.block;

public enum SoundType {
    WOOD
}
