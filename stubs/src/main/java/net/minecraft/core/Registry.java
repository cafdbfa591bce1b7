// Stand-in for Minecraft's Registry: values by id, each with one Holder.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, Holder<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    /**
     * A second register with the same id replaces the entry here, whereas Minecraft's
     * MappedRegistry throws on a duplicate key.
     */
    public T register(ResourceLocation id, T value) {
        byId.put(id, new Holder<>(id, value));
        keys.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    // Null for an id that is not registered.
    public T get(ResourceLocation id) {
        return getHolder(id).map(Holder::value).orElse(null);
    }

    public Optional<Holder<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Optional<Holder<T>> getHolder(ResourceKey<T> key) {
        return getHolder(key.location());
    }
}
