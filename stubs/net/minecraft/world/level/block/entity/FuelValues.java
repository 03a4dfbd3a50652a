// Stand-in for Minecraft's FuelValues.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class FuelValues {
    private final Map<Item, Integer> burnTimes;

    private FuelValues(Map<Item, Integer> burnTimes) {
        this.burnTimes = burnTimes;
    }

    public int burnDuration(ItemStack stack) {
        return stack.isEmpty() ? 0 : burnTimes.getOrDefault(stack.getItem(), 0);
    }

    /**
     * This builder takes no arguments, unlike Minecraft's, which needs a registry lookup and
     * feature flags.
     */
    public static final class Builder {
        private final Map<Item, Integer> burnTimes = new HashMap<>();

        public Builder add(Item item, int burnTime) {
            burnTimes.put(item, burnTime);
            return this;
        }

        public FuelValues build() {
            return new FuelValues(Map.copyOf(burnTimes));
        }
    }
}
