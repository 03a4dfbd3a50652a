// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public record BlockState(Block block, Map<BooleanProperty, Boolean> values) {
    public boolean is(Block block) {
        return this.block == block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean hasProperty(BooleanProperty property) {
        return values.containsKey(property);
    }

    public boolean getValue(BooleanProperty property) {
        Boolean value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property.name() + " of " + block);
        }
        return value;
    }

    public BlockState setValue(BooleanProperty property, boolean value) {
        getValue(property);
        Map<BooleanProperty, Boolean> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, Map.copyOf(changed));
    }
}
