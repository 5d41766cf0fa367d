// Stand-in for Forge's ForgeConfigSpec, handing on to night-config's ConfigSpec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private Config config;

    // The host hands in the loaded config; missing or invalid values get their defaults.
    public void setConfig(Config config) {
        spec.correct(config);
        this.config = config;
    }

    public static class Builder {
        private final ForgeConfigSpec built = new ForgeConfigSpec();
        private final List<String> sections = new ArrayList<>();

        // Comments are not written to the file.
        public void comment(String... comment) {
        }

        /**
         * Forge's push returns the builder for chaining.
         */
        public void push(String section) {
            sections.add(section);
        }

        public void pop() {
            sections.remove(sections.size() - 1);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String key, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            List<String> path = new ArrayList<>(sections);
            path.add(key);
            built.spec.defineList(path, defaultValue, elementValidator);
            // No cache and no loaded check: Forge caches the value and throws
            // IllegalStateException before the config loads.
            return () -> built.config.get(path);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), built);
        }
    }

    public interface ConfigValue<T> {
        T get();
    }
}
