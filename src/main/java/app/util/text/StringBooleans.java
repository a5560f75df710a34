package app.util.text;

import kotlin.text.StringsKt;


public final class StringBooleans {

    /**
     * Strings that are not blank are turned into a true boolean
     *
     * @return {@link Boolean#TRUE} if the string is not blank, otherwise null
     */
    public static Boolean toTrueIfNotBlank(String string) {
        // Null is tested first so l_2.z never receives null; false is never returned.
        return string != null && !StringsKt.isBlank(string) ? Boolean.TRUE : null;
    }
}
