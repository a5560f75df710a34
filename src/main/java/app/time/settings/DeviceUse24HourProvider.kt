package app.time.settings

import android.content.Context
import android.text.format.DateFormat
import app.time.Toggleable

/**
 * Provides [Toggleable] backed by the android settings for if 24 hour should be used
 */
class DeviceUse24HourProvider(context: Context) : Toggleable {

    /**
     * The application context is kept so an Activity passed in is not retained.
     */
    private val appContext = context.applicationContext

    override fun isToggled(): Boolean = DateFormat.is24HourFormat(appContext)
}
