/*
 * Combines a time zone provider, a time zone setter and the 24-hour setting behind one
 * ReactionsContract, passing each call to the matching delegate.
 */
package app.time.settings

import app.reactions.contract.ReactionsContract
import java.util.TimeZone

class TimeFormatDelegate(
    private val timeZoneProviderDelegate: DefaultTimeZoneProvider,
    private val timeZoneSetterDelegate: TimeZoneSetter,
    private val use24HourDelegate: Use24HourDelegate
) : ReactionsContract {

    override fun isToggled(): Boolean = use24HourDelegate.isToggled()

    override fun accept(value: Boolean?) {
        use24HourDelegate.accept(value)
    }

    override fun clear() {
        // Clearing passes null to both delegates. This drops the 24-hour override, so the device
        // setting applies again.
        setTimeZone(null)
        accept(null)
    }

    override fun setTimeZone(timeZone: TimeZone?) {
        timeZoneSetterDelegate.setTimeZone(timeZone)
    }

    override fun getTimeZone(): TimeZone = timeZoneProviderDelegate.getTimeZone()

    override fun clearMemoryCache() {}
}
