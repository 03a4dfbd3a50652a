// Stand-in for Minecraft's BlockBehaviour; the settings go unused.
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
        public static Properties of() {
            return new Properties();
        }

        /**
         * These setters store nothing and return this, whereas Minecraft's record the id,
         * collision, strength and sound.
         */
        public Properties setId(ResourceKey<Block> id) {
            return this;
        }

        public Properties noCollision() {
            return this;
        }

        public Properties strength(float strength) {
            return this;
        }

        public Properties sound(SoundType soundType) {
            return this;
        }
    }
}
