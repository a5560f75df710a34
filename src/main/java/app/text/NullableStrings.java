/*
 * Null-safe string conversions in which null and blank text both become null.
 */
package app.text;

public final class NullableStrings {

    public static final CharSequence nullIfBlank(CharSequence text) {
        return TextUtils2.nullIfBlank(text);
    }

    public static final String stringOrNull(String text) {
        // Whitespace-only text becomes null and other text keeps its padding: "  " gives null,
        // while " a " stays " a ".
        return toStringOrNull(nullIfBlank(text));
    }

    public static final String toStringOrNull(Object obj) {
        return obj != null ? obj.toString() : null;
    }
}
