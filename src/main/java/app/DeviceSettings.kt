/*
 * Any non-zero global airplane-mode value counts as on; a missing setting defaults to 0, which
 * counts as off.
 */
package app

import android.content.Context
import android.provider.Settings

/**
 * Device-wide settings the app reads.
 */
object DeviceSettings {

    @JvmStatic
    fun isAirplaneModeOn(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
}
