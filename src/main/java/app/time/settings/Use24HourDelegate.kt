/*
 * Decides between 12-hour and 24-hour time, letting an explicit override win over the device
 * setting.
 */
package app.time.settings

import app.time.BooleanConsumer
import app.time.Toggleable

class Use24HourDelegate(
    private val deviceUse24HourFormatProvider: DeviceUse24HourProvider
) : Toggleable, BooleanConsumer {

    private var use24HourOverride: Boolean? = null

    /**
     * For example, accept(false) yields false on a 24-hour device until accept(null) restores the
     * device value.
     */
    override fun isToggled(): Boolean = use24HourOverride ?: deviceUse24HourFormatProvider.isToggled()

    override fun accept(value: Boolean?) {
        use24HourOverride = value
    }
}
