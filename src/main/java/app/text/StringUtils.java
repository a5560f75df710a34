package app.text;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The items' string forms in iteration order, separated by separator; a null item gives
     * "null", an empty collection an empty string.
     */
    public static String joinStrings(Iterable<?> items, String separator) {
        final StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                builder.append(separator);
            }
            builder.append(item);
            first = false;
        }
        return builder.toString();
    }

    /**
     * The text with its letters' accents and other combining marks removed ("Café" gives "Cafe").
     */
    public static String stripAccents(String text) {
        return java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
