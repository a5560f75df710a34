/*
 * Single-method contract for getting the Locale callers should use.
 */
package app.locale2;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();
}
