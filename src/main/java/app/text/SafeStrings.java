package app.text;

public class SafeStrings {

    /** Return the toString() of the value, or the empty string. */
    public static String toStringSafe(CharSequence text) {
        // Null gives "" and never null; a String is returned as is, without calling toString.
        return (text != null) ? ((text instanceof String) ? (String) text : text.toString()) : "";
    }

    /** Return the string, or the empty string for null. */
    public static String emptyIfNull(String text) {
        return text != null ? text : "";
    }
}
