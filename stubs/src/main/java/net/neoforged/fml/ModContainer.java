// Stand-in for NeoForge's ModContainer: registerConfig reads <game dir>/config/<modid>-<type>.toml into
// the spec and writes it back with the defaults and comments of missing or wrong values.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
    private final String modId;
    private final Path configDir;

    public ModContainer(String modId, Path gameDir) {
        this.modId = modId;
        this.configDir = gameDir.resolve("config");
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        Path file = configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            spec.acceptConfig(config);
            config.save();
        }
    }
}
