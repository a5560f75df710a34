package app.emoji.font;

import android.graphics.Typeface;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Sources for emoji data.
 */
public interface EmojiSource {

    /**
     * Look up the code points for an emoji shortcode such as 'smile'.
     *
     * @return null when no code points were found.
     */
    String lookupCodePoints(String shortcode);

    /**
     * Provides a mapping between ascii emoticon patterns and their shortcode.
     * For example, a pattern for :) may map to :slight_smile:.
     *
     * @return null when no ascii characters map to emojis.
     */
    Map<Pattern, String> asciiMap();

    /**
     * Provides the font typeface containing the emojis.
     */
    Typeface typeface();
}
