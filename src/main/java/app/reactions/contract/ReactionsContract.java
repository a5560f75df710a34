/*
 * Bundles time-zone reading and setting, clearing, a boolean consumer and toggling into one type
 * with no members of its own.
 */
package app.reactions.contract;

import app.cache.Clearable;
import app.time.BooleanConsumer;
import app.time.TimeZoneProvider;
import app.time.TimeZoneSetter;
import app.time.Toggleable;

public interface ReactionsContract extends TimeZoneProvider, TimeZoneSetter, Clearable, BooleanConsumer, Toggleable {
}
