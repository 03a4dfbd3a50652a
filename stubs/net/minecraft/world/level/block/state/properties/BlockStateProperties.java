// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    /**
     * Plain names here; Minecraft uses BooleanProperty objects.
     */
    public static final String LIT = "lit";
    public static final String WATERLOGGED = "waterlogged";
}
