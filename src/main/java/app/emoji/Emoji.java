/*
 * Turns emoji text into displayable emoji. replaceAscii rewrites emoticons into :shortcode: form
 * using the source's pattern map. replaceShortcodes swaps each known :shortcode: for its
 * code-point characters and sets them in the source's emoji typeface. Running replaceAscii first
 * lets typed emoticons reach the typeface too.
 */
package app.emoji;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import app.emoji.font.EmojiSource;
import app.lib.emoji.span.EmojiTypefaceSpan;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Emoji {

    /**
     * Compiled once on first use under the class lock. The group captures the name between colons,
     * made of word characters, hyphens and pluses.
     */
    private static Pattern pattern;

    private static synchronized Pattern getPattern() {
        if (pattern == null) {
            pattern = Pattern.compile(":([-+\\w]+):");
        }
        return pattern;
    }

    /**
     * Replaces emoji shortcodes like :smile: with their characters,
     * set in the emoji typeface.
     */
    public static CharSequence replaceShortcodes(EmojiSource source, CharSequence text) {
        SpannableStringBuilder spannedText = new SpannableStringBuilder(text);
        Matcher matcher = getPattern().matcher(spannedText);
        while (matcher.find()) {
            String shortcode = matcher.group(1);
            String codePoints = shortcode == null ? null : source.lookupCodePoints(shortcode);
            if (codePoints != null) {
                int start = matcher.start();
                spannedText.replace(start, matcher.end(), codePoints);
                spannedText.setSpan(new EmojiTypefaceSpan(source.typeface()), start, codePoints.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The replacement changes the text length, so the matcher is reset and rescans
                // from the start. Unknown shortcodes are left as they are and are found and
                // skipped again.
                matcher.reset(spannedText);
            }
        }
        return spannedText;
    }

    /**
     * Takes ascii emoticons like :) and replaces them with emoji shortcodes.
     */
    public static String replaceAscii(EmojiSource source, String message) {
        Map<java.util.regex.Pattern, String> patterns = source.asciiMap();
        if (patterns == null) {
            return message;
        }
        for (Map.Entry<java.util.regex.Pattern, String> entry : patterns.entrySet()) {
            java.util.regex.Pattern pattern = entry.getKey();
            String shortcode = entry.getValue();
            // Each pattern runs over the result of the previous one, in the map's iteration order.
            message = pattern.matcher(message).replaceAll(shortcode);
        }
        return message;
    }
}
