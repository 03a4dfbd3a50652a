// Stand-in for Fabric Loader: runs the entrypoints of each fabric.mod.json on the class path.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class ModLoader {
    private static boolean loaded;

    public static synchronized void loadMods() {
        if (loaded) {
            return;
        }
        loaded = true;
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        entrypoints(mods, "main").forEach(entrypoint -> ((ModInitializer) entrypoint).onInitialize());
        // Client entrypoints always run here, after the main ones; Fabric Loader runs them only in
        // a client environment.
        entrypoints(mods, "client").forEach(entrypoint -> ((ClientModInitializer) entrypoint).onInitializeClient());
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String kind) {
        List<Object> created = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(kind)) {
                continue;
            }
            for (JsonElement className : entrypoints.getAsJsonArray(kind)) {
                try {
                    // Only class names with a no-argument constructor work here; Fabric Loader
                    // also accepts Class::member references and adapter objects.
                    created.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + className, e);
                }
            }
        }
        return created;
    }
}
