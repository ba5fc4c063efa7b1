// Stand-in for Minecraft (not the game's code): chat text; translatable text is looked up in the loaded en_us.json.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class Component {

    /** Translation keys to English text, filled when the mod is loaded. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    /** The translation key; null for literal text. */
    public final String key;
    private final String text;

    private Component(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public static Component m_237113_(String text) { return new Component(null, text); }

    public static Component m_237115_(String key) { return new Component(key, null); }

    public static Component m_237119_() { return m_237113_(""); }

    public String getString() { return key == null ? text : LANGUAGE.getOrDefault(key, key); }
}
