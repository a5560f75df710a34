/*
 * Builds CalendarDefaultsInteractor over two Robolectric SharedPreferences files, one for each
 * store, plus an EntityEventDispatcher. A first instance reads the defaults, weeks view with all
 * events off, and then writes months with all events on. A second instance over the same
 * preference files reads those values back.
 */
package app.calendar.view.defaults

import android.content.Context
import app.cache.context.EntityEventDispatcher
import app.calendar.data.settings.CalendarDefaultsStore
import app.prefs.PrefsDefaultsRepo
import app.prefs.PrefsUserStore
import com.zalvalin.projects.business.entity.calendar.CalendarViewMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The calendar's view mode and its "all events" switch, kept in the stored defaults. */
@RunWith(RobolectricTestRunner::class)
class CalendarDefaultsInteractorTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call makes fresh objects over the same named preference files, so state can pass
     * between instances only through those files.
     */
    private fun interactor() = CalendarDefaultsInteractor(
        CalendarDefaultsStore(
            PrefsDefaultsRepo(context.getSharedPreferences("user_defaults", Context.MODE_PRIVATE)),
            PrefsUserStore(context.getSharedPreferences("global_defaults", Context.MODE_PRIVATE))
        ),
        EntityEventDispatcher(context)
    )

    @Test fun viewModeAndAllEventsSwitchAreRemembered() {
        val first = interactor()
        // WEEKS and false are the values read while nothing has been written to either file yet.
        assertEquals(CalendarViewMode.WEEKS, first.getViewMode())
        assertFalse(first.isShowAllEvents())

        first.setViewMode(CalendarViewMode.MONTHS)
        first.setShowAllEvents(true)

        val next = interactor()
        assertEquals(CalendarViewMode.MONTHS, next.getViewMode())
        assertTrue(next.isShowAllEvents())
    }
}
