// Stand-in for Minecraft's DimensionDataStorage: saved data as JSON under data/.
package net.minecraft.world.level.storage;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final Path dataFolder;
    private final Map<SavedDataType<?>, SavedData> loaded = new HashMap<>();

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) loaded.computeIfAbsent(type, this::read);
    }

    private <T extends SavedData> T read(SavedDataType<T> type) {
        Path file = file(type.id());
        if (!Files.exists(file)) {
            return type.constructor().get();
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            // Nothing is data-fixed on load here, unlike Minecraft, which upgrades old saved data
            // first.
            return type.codec().decode(JsonParser.parseReader(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void save() {
        loaded.forEach((type, data) -> {
            if (data.isDirty()) {
                Path file = file(type.id());
                try {
                    Files.createDirectories(file.getParent());
                    Files.writeString(file, ((Codec) type.codec()).encode(data).toString());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                data.setDirty(false);
            }
        });
    }

    private Path file(Identifier id) {
        // Files here are JSON, whereas Minecraft stores saved data as compressed NBT .dat files.
        return dataFolder.resolve(id.namespace()).resolve(id.path() + ".json");
    }
}
