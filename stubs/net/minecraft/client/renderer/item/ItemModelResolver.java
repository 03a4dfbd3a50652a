// Stand-in for Minecraft's ItemModelResolver.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext, Level level, Entity owner, int seed) {
        // Stores the stack only; no model is resolved.
        state.stack = stack;
    }
}
