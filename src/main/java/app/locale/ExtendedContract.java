/*
 * Combines time-zone, locale and toggle-state access in one contract.
 */
package app.locale;

import app.locale2.LocaleProvider;
import app.time.TimeZoneProvider;
import app.time.Toggleable;

public interface ExtendedContract extends TimeZoneProvider, LocaleProvider, Toggleable {
}
