// Stand-in for Minecraft's BlockBehaviour: a block's settings.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        private ResourceKey<Block> id;
        private boolean hasCollision = true;
        private float strength;
        private SoundType soundType;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties noCollision() {
            hasCollision = false;
            return this;
        }

        public Properties strength(float strength) {
            this.strength = strength;
            return this;
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }
    }
}
