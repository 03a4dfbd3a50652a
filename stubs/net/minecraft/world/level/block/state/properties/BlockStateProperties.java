// Stand-in for Minecraft's BlockStateProperties: the shared properties the mod reads.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final BooleanProperty LIT = new BooleanProperty("lit");

}
