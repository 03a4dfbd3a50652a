// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block SPRUCE_LEAVES = register("spruce_leaves", new LeavesBlock(Properties.of()));
    /**
     * Campfires here are plain blocks with only lit and waterlogged, unlike Minecraft's
     * CampfireBlock, which also has facing and signal_fire.
     */
    public static final Block CAMPFIRE = register("campfire", new Block(Properties.of(), Map.of(BlockStateProperties.LIT, true, BlockStateProperties.WATERLOGGED, false)));
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", new Block(Properties.of(), Map.of(BlockStateProperties.LIT, true, BlockStateProperties.WATERLOGGED, false)));

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceKey.create(Registries.BLOCK, Identifier.parse(name)), block);
    }
}
