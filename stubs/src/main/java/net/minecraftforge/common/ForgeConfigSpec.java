// Stand-in for Forge (not Forge's code): a config spec; values are kept in memory under their dotted path.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {

    public final Map<String, BooleanValue> values;

    private ForgeConfigSpec(Map<String, BooleanValue> values) { this.values = values; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, BooleanValue> values = new LinkedHashMap<>();

        public Builder push(String name) { path.add(name); return this; }

        /**
         * Popping an empty path throws IndexOutOfBoundsException here; Forge throws
         * IllegalArgumentException.
         */
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            BooleanValue value = new BooleanValue(defaultValue);
            values.put(String.join(".", key), value);
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) { this.value = value; }

        public Boolean get() { return value; }

        public void set(Boolean value) { this.value = value; }

        public void save() { } // in memory: there is no file to write
    }
}
