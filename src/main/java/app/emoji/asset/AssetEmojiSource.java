/*
 * Emoji source backed by app assets: shortcodes come from a JSON asset, the typeface from a font
 * asset, and emoticon patterns are built in code. Each of the three is created on first use and
 * then kept in a field. Those lazy steps are synchronized on this object, so concurrent first
 * calls build each one once. The package-private constructor accepts a typeface factory and JSON
 * loader in place of the asset-based ones.
 */
package app.emoji.asset;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import app.emoji.font.EmojiSource;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class AssetEmojiSource implements EmojiSource {

    interface TypefaceFactory {
        Typeface create();
    }

    private final TypefaceFactory typefaceFactory;
    private final AssetJsonLoader jsonLoader;
    private Typeface typeface;
    private Map<String, String> shortcodeMap;
    private Map<Pattern, String> asciiMap;

    public AssetEmojiSource(final AssetManager assets) {
        this(() -> Typeface.createFromAsset(assets, "fonts/emojione.ttf"), new AssetJsonLoader(assets));
    }

    AssetEmojiSource(TypefaceFactory typefaceFactory, AssetJsonLoader jsonLoader) {
        this.typefaceFactory = typefaceFactory;
        this.jsonLoader = jsonLoader;
    }

    /**
     * A failed read becomes an unchecked IllegalStateException without its cause. shortcodeMap
     * stays null, so the next lookup tries the read again.
     */
    private synchronized Map<String, String> loadShortcodes() {
        if (shortcodeMap == null) {
            try {
                shortcodeMap = jsonLoader.loadMap("emoji/emojione.json");
            } catch (IOException e) {
                throw new IllegalStateException("Failed to load emoji");
            }
        }
        return shortcodeMap;
    }

    private void addPattern(Map<Pattern, String> map, String asciiPattern, String shortcode) {
        // The lookarounds make an emoticon match only when whitespace or a string end sits on both
        // sides. For example, ':)' matches in 'ok :) bye' but not in 'x:)'.
        map.put(Pattern.compile("(?<=^|\\s)" + asciiPattern + "(?=$|\\s)"), shortcode);
    }

    @Override
    public String lookupCodePoints(String shortcode) {
        return loadShortcodes().get(shortcode);
    }

    @Override
    public synchronized Map<Pattern, String> asciiMap() {
        if (asciiMap != null) {
            return asciiMap;
        }
        Map<Pattern, String> map = new HashMap<>();
        addPattern(map, "[:=]-?\\)", ":slight_smile:");
        addPattern(map, "[:=][)\\]]", ":slight_smile:");
        addPattern(map, "[:=]-?\\(", ":disappointed:");
        addPattern(map, ":-?\\[", ":disappointed:");
        addPattern(map, "[:=]-?D", ":smiley:");
        addPattern(map, "[:=]-?O", ":open_mouth:");
        addPattern(map, "[:=]-?\\*", ":kissing_heart:");
        addPattern(map, "[:=]-?P", ":stuck_out_tongue:");
        addPattern(map, "d:", ":stuck_out_tongue:");
        addPattern(map, ":b", ":stuck_out_tongue:");
        addPattern(map, "D:", ":fearful:");
        // As a regex this is a literal backslash, O or zero, then a slash, matching \O/ or \0/.
        addPattern(map, "\\\\[O0]\\/", ":woman_gesturing_ok:");
        addPattern(map, "'[:=]-?\\)", ":sweat_smile:");
        addPattern(map, ";-?[)\\]]", ":wink:");
        addPattern(map, "[O0]_[O0]", ":open_mouth:");
        addPattern(map, "[:=]-?X", ":no_mouth:");
        addPattern(map, "[:=]#", ":no_mouth:");
        addPattern(map, "[:=]-?\\/", ":confused:");
        addPattern(map, "[:=]'-?\\(", ":cry:");
        addPattern(map, "[B8]-?\\)", ":sunglasses:");
        addPattern(map, "[%#]-?\\)", ":dizzy_face:");
        addPattern(map, "[O0][:=]-?(\\)|3)", ":innocent:");
        addPattern(map, "[:=]\\$", ":flushed:");
        addPattern(map, "\\>:-?\\(", ":angry:");
        addPattern(map, "\\>:-?\\)", ":laughing:");
        addPattern(map, "\\>\\.\\<", ":persevere:");
        addPattern(map, ":@", ":angry:");
        addPattern(map, "\\<3", ":heart:");
        addPattern(map, "\\<\\/3", ":broken_heart:");
        // Matches one to three underscores between hyphens, as in -_- or -___-.
        addPattern(map, "-_{1,3}-", ":expressionless:");
        asciiMap = Collections.unmodifiableMap(map);

        return map;
    }

    @Override
    public synchronized Typeface typeface() {
        if (typeface == null) {
            typeface = typefaceFactory.create();
        }
        return typeface;
    }

}
