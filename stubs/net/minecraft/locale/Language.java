// Stand-in of the game's net.minecraft.locale.Language for running the mod here.
package net.minecraft.locale;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The translation table (fed by the launcher from the mod's en_us.json). */
public class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, String> translations = new ConcurrentHashMap<>();

    private Language() {
    }

    public static Language getInstance() {
        return INSTANCE;
    }

    /**
     * Merges into the table, unlike the game's inject, which swaps in a whole language.
     */
    public static void inject(Map<String, String> translations) {
        INSTANCE.translations.putAll(translations);
    }

    /** The translation of the key, or the key itself when missing. */
    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
