// Stand-in for NeoForge's ModConfigSpec: each value keeps its default, its comment and its check;
// a value that is missing from the config or fails its check gets its default.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.neoforged.fml.config.IConfigSpec;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;

public class ModConfigSpec implements IConfigSpec {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final List<ConfigValue<?>> values = new ArrayList<>();

    @Override
    public void acceptConfig(CommentedConfig config) {
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            if (!value.check.test(raw)) {
                if (raw != null) {
                    LOGGER.warn("Incorrect value {} for {}, using the default {}", raw, value.path, value.defaultValue);
                }
                raw = value.defaultValue;
                config.set(value.path, raw);
            }
            config.setComment(value.path, value.comment);
            value.raw = raw;
        }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(), path, defaultValue, "", Boolean.class::isInstance);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), path, defaultValue, "", o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        /**
         * Unlike NeoForge, which adds a Range line with the bounds to the value's comment, this
         * stub gives the range no comment.
         */
        public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max) {
            return add(new ConfigValue<>(), path, defaultValue, "", o -> o instanceof Integer i && i >= min && i <= max);
        }

        // The enum is stored by its constant's name.
        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            EnumValue<V> value = new EnumValue<>(defaultValue.getDeclaringClass());
            List<String> names = EnumSet.allOf(value.type).stream().map(Enum::name).toList();
            return add(value, path, defaultValue.name(), "\nAllowed Values: " + String.join(", ", names), names::contains);
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }

        private <V extends ConfigValue<?>> V add(V value, String path, Object defaultValue, String checkComment, Predicate<Object> check) {
            value.path = path;
            value.defaultValue = defaultValue;
            value.comment = (comment + checkComment).strip();
            value.check = check;
            spec.values.add(value);
            comment = "";
            return value;
        }
    }

    public static class ConfigValue<T> {
        String path;
        Object defaultValue;
        String comment;
        Predicate<Object> check;
        Object raw;

        @SuppressWarnings("unchecked")
        public T get() {
            return (T) raw;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> type;

        EnumValue(Class<T> type) {
            this.type = type;
        }

        @Override
        public T get() {
            return Enum.valueOf(type, (String) raw);
        }
    }
}
