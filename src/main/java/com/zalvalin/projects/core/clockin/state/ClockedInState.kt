/*
 * A non-loading clock-in state whose values depend on the clocked-in flag; it reports elapsed time
 * only while clocked in.
 */
package com.zalvalin.projects.core.clockin.state

import android.content.res.Resources
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.util.DateUtils

/**
 * Every instance passes the same fixed id, so isTracked treats any two ClockedInState objects as
 * the same state.
 */
class ClockedInState(private val clockedIn: Boolean, private val elapsedSeconds: Long) :
    ClockInState(-489367399L) {

    override val iconRes: Int?
        get() = if (clockedIn) AppColors.clockedInColor else AppColors.clockedOutColor

    override val labelRes: Int?
        get() = ResourceIds.clockInIcon

    override val elapsedText: String?
        get() = if (clockedIn) DateUtils.formatMinutesSeconds(elapsedSecondsOrZero()) else null

    override fun getDescription(resources: Resources): String? {
        return resources.getString(if (clockedIn) StringIds.clockedInDescription else StringIds.clockedOutDescription)
    }

    /**
     * An elapsed value of -1 is shown as 0, so it is formatted as formatMinutesSeconds(0).
     */
    private fun elapsedSecondsOrZero(): Long {
        return if (elapsedSeconds == -1.toLong()) 0 else elapsedSeconds
    }

}
