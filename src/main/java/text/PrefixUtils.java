/*
 * Checks for and removes one leading char, treating null or empty input as having no prefix.
 */
package text;

import android.text.TextUtils;

/**
 * An utility class for checking/parsing/removing a char prefix
 */
public class PrefixUtils {
    public static boolean startsWith(char prefix, CharSequence input) {
        return !TextUtils.isEmpty(input) && input.charAt(0) == prefix;
    }

    public static String stripLeading(char prefix, CharSequence input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        // Only one leading char is removed: prefix '@' turns "@@a" into "@a".
        return input.charAt(0) == prefix ? input.toString().substring(1) : input.toString();
    }
}
