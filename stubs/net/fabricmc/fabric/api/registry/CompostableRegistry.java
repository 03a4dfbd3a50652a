// Stand-in for Fabric API's CompostableRegistry.
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public final class CompostableRegistry {
    public static final CompostableRegistry INSTANCE = new CompostableRegistry();
    private final Map<Item, Float> chances = new HashMap<>();

    public void add(Item item, float chance) {
        chances.put(item, chance);
    }

    public Float get(Item item) {
        return chances.get(item);
    }
}
