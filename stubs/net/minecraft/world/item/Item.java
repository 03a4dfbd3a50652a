// Stand-in for Minecraft's Item.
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
        public Properties setId(ResourceKey<Item> id) {
            // The id is discarded; Minecraft's properties keep it and require it.
            return this;
        }
    }
}
