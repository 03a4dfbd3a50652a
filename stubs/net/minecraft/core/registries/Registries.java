// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class Registries {
    public static final ResourceKey<Registry<Block>> BLOCK = root("block");
    public static final ResourceKey<Registry<Item>> ITEM = root("item");
    public static final ResourceKey<Registry<Level>> DIMENSION = root("dimension");

    private static <T> ResourceKey<Registry<T>> root(String name) {
        return new ResourceKey<>(Identifier.parse(name));
    }
}
