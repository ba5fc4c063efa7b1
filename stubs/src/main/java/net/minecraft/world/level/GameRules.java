// Stand-in for Minecraft (not the game's code): boolean game rules, all on until set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {

    public static final Key f_46137_ = new Key("doEntityDrops");

    private final Map<Key, Boolean> values = new HashMap<>();

    public boolean m_46207_(Key rule) { return values.getOrDefault(rule, true); }

    public void set(Key rule, boolean value) { values.put(rule, value); }

    public record Key(String id) { }
}
