// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> idByValue = new IdentityHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        // A second value under the same id replaces the first here; Minecraft's registry rejects
        // it.
        registry.byId.put(key.location(), value);
        registry.idByValue.put(value, key.location());
        return value;
    }

    public T getValue(Identifier id) {
        return byId.get(id);
    }

    public Identifier getKey(T value) {
        return idByValue.get(value);
    }
}
