package app.time.settings

import android.content.Context
import android.text.format.DateFormat
import app.reactions.contract.ReactionsContract
import app.time.TimeZoneSetter
import java.util.TimeZone

/**
 * The account's time zone and 24-hour format, as its settings give them. The time zone also
 * becomes the process default through the setter; null values fall back to the device's settings.
 */
class SystemSettingsRepository(
    private val appContext: Context,
    private val timeZoneSetter: TimeZoneSetter
) : ReactionsContract {

    @Volatile
    private var timeZone: TimeZone? = null

    @Volatile
    private var use24HourFormat: Boolean? = null

    override fun getTimeZone(): TimeZone = timeZone ?: TimeZone.getDefault()

    override fun setTimeZone(timeZone: TimeZone?) {
        this.timeZone = timeZone
        timeZoneSetter.setTimeZone(timeZone)
    }

    override fun accept(classValue: Boolean?) {
        use24HourFormat = classValue
    }

    override fun isToggled(): Boolean = use24HourFormat ?: DateFormat.is24HourFormat(appContext)

    override fun clear() {
        setTimeZone(null)
        use24HourFormat = null
    }

    override fun clearMemoryCache() = Unit
}
