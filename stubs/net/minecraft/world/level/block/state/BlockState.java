// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block, Map<String, Boolean> values) {
    public boolean is(Block block) {
        return this.block == block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean hasProperty(String property) {
        return values.containsKey(property);
    }

    public boolean getValue(String property) {
        Boolean value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " of " + block);
        }
        return value;
    }

    public BlockState setValue(String property, boolean value) {
        getValue(property);
        Map<String, Boolean> changed = new HashMap<>(values);
        changed.put(property, value);
        // Each call returns a new record that is equal by value, whereas Minecraft returns one
        // shared state instance.
        return new BlockState(block, Map.copyOf(changed));
    }
}
