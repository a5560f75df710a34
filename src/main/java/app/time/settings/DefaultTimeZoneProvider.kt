/*
 * Supplies the JVM default time zone, read anew on each call.
 */
package app.time.settings

import app.time.TimeZoneProvider
import java.util.TimeZone

class DefaultTimeZoneProvider : TimeZoneProvider {
    override fun getTimeZone(): TimeZone = TimeZone.getDefault()
}
