/*
 * Exercises TimerItem's change tracking through release, addContainer and isEmpty. A change after
 * release makes the next isEmpty return true, and the call after that returns false.
 */
package app.observable

import com.zalvalin.projects.core.item.state.TimerItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ObservableModelTest {

    private fun timer() = TimerItem(7, 1, 2, "notes", true, "Task", "Project", Date(0), 30)

    @Test fun aChangeCountsOnlyOnceBoundAndIsReadOnce() {
        val item = timer()
        item.elapsedTimeSeconds = 31
        assertFalse(item.isEmpty())

        // Before release, a change makes isEmpty return false. After release, setting the same 31
        // again reports nothing, while setting 32 makes isEmpty return true once and false on the
        // following call.
        item.release()
        item.elapsedTimeSeconds = 31
        assertFalse(item.isEmpty())
        item.elapsedTimeSeconds = 32
        assertTrue(item.isEmpty())
        assertFalse(item.isEmpty())
    }

    @Test fun aContainerIsMarkedWhenItsPartChanges() {
        val part = timer()
        val container = timer()
        part.addContainer(container)
        part.release()
        container.release()
        // With both items released, a change to the part is reported by the container it was added
        // to.
        part.taskName = "Other"
        assertTrue(container.isEmpty())
        assertTrue(part.accepts(timer()))
        assertFalse(part.isTracked(timer()))
    }
}
