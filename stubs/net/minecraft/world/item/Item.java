// Stand-in for Minecraft's Item: an item type, which does nothing when used on a block unless it overrides useOn.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    protected final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        private ResourceKey<Item> id;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
