// Stand-in for Minecraft's RegistryAccess: the level's enchantment registry, one entry for each
// data/<namespace>/enchantment/<path>.json in a classpath folder.
package net.minecraft.core;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.json.JsonFormat;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class RegistryAccess {
    private static final Pattern ENCHANTMENT_FILE = Pattern.compile("([^/]+)/enchantment/(.+)\\.json");
    private final Registry<Enchantment> enchantments = new Registry<>();

    public RegistryAccess() {
        try {
            for (URL url : Collections.list(RegistryAccess.class.getClassLoader().getResources("data"))) {
                Path data = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        Matcher id = ENCHANTMENT_FILE.matcher(data.relativize(file).toString());
                        if (id.matches()) {
                            enchantments.register(ResourceLocation.fromNamespaceAndPath(id.group(1), id.group(2)), new Enchantment(JsonFormat.fancyInstance().createParser().parse(file, FileNotFoundAction.THROW_ERROR)));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
        // Any other key gives empty in this stub; Minecraft's RegistryAccess holds every registry,
        // not only enchantments.
        return Optional.ofNullable(key.equals(Registries.ENCHANTMENT) ? (Registry<E>) enchantments : null);
    }
}
