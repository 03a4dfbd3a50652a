// Stand-in for Minecraft's Level: blocks by packed position (absent is air), entities, what played.
package net.minecraft.world.level;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelReader {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.parse("overworld"));
    public final List<Entity> entities = new ArrayList<>();
    public final List<String> played = new ArrayList<>();
    private final Long2ObjectMap<BlockState> blocks;
    private final boolean clientSide;

    /**
     * A level made with a viewed level is a client's view of the same blocks; without one it owns its blocks.
     */
    protected Level(Level viewed) {
        blocks = viewed == null ? new Long2ObjectOpenHashMap<>() : viewed.blocks;
        clientSide = viewed != null;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos.asLong());
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    /**
     * Flags are ignored and no neighbours update; true comes back even when nothing changes, where
     * Minecraft's returns false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.isAir()) {
            blocks.remove(pos.asLong());
        } else {
            blocks.put(pos.asLong(), state);
        }
        return true;
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        if (dropBlock) {
            dropLoot(state.block(), pos);
        }
        return true;
    }

    // One stack at the block's centre for each item entry of its loot table on the class path.
    private void dropLoot(Block block, BlockPos pos) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        // Reads the table's JSON directly: conditions, functions and counts are skipped, so each
        // entry drops one item, unlike Minecraft's loot engine.
        try (InputStream in = Level.class.getClassLoader().getResourceAsStream("data/" + id.namespace() + "/loot_table/blocks/" + id.path() + ".json")) {
            if (in == null) {
                return;
            }
            for (JsonElement pool : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("pools")) {
                for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                    Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.getAsJsonObject().get("name").getAsString()));
                    addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(item)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            // Tests each entity's position point, not its bounding box as Minecraft does.
            if (type.isInstance(entity) && box.contains(entity.getX(), entity.getY(), entity.getZ()) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void playSound(Player except, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        // Only the name is kept; position, volume and pitch are ignored.
        played.add(sound);
    }
}
