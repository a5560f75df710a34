package clockin

import android.content.res.Resources
import com.zalvalin.projects.core.R

/** Whether the account menu offers clocking in or out, and under which title. */
sealed interface ClockInState {
    fun title(resources: Resources): String
}

/** The account has no clock-in: the menu hides the option. */
object ClockInHiddenState : ClockInState {
    override fun title(resources: Resources) = ""
}

object ClockedInState : ClockInState {
    override fun title(resources: Resources): String = resources.getString(R.string.clockedInDescription)
}

object ClockedOutState : ClockInState {
    override fun title(resources: Resources): String = resources.getString(R.string.clockedOutDescription)
}
