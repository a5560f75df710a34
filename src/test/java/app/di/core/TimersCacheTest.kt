/*
 * Builds a TimersCache from a timers API client, an in-memory Room timer cache, response and
 * request mappers and a preferences file. It starts a timer on project 10, pauses it, and lists
 * the timers of project 10. The listed timer must be the one that was started, no longer running,
 * and carrying its project's name.
 */
package app.di.core

import androidx.room.Room
import app.cache.timers.ProjectsTimerCache
import app.di.core.settings.TimersApi
import app.di.core.settings.TimersApiClient
import app.projects.timer.ProjectsTimerParams
import app.projects.timer.payload.CreateProjectsTimerPayload
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInServices
import stubs.server.StubServer

/** Timers as the timer screens keep them: started, paused and listed through TimersCache against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TimersCacheTest {

    /**
     * One server per test instance, stopped in tearDown.
     */
    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    /**
     * Each call builds a new database and cache, so the only state shared between calls is on the
     * server.
     */
    private fun timers(): TimersCache {
        val app = RuntimeEnvironment.getApplication()
        val factory = SignedInServices.factory(server, "okhttp-timers")
        val api = TimersApiClient().apply { setService(factory.getService(TimersApi::class.java)) }
        val db = Room.inMemoryDatabaseBuilder(app, ProjectsCacheDatabase::class.java).allowMainThreadQueries().build()
        // ProjectsTimerCache gets the task DAO alongside the timer table; the preferences, the
        // local cache, both request mappers and the API all belong to this one TimersCache.
        return TimersCache(app.getSharedPreferences("timers", 0), ProjectsTimerCache(db, db.timerCache(), db.taskDao()),
            TimerResponseConverter(), PostTimerRequestMapper(), PutTimerRequestMapper(), api)
    }

    @Test fun aStartedTimerIsListedPausedWithItsProjectAfterItIsPaused() {
        val cache = timers()
        // The timer is created on project 10 and must be running straight after creation.
        val started = cache.createTimer(CreateProjectsTimerPayload(10L, null))
        assertTrue(started.isRunning)

        // The later isRunning check depends on this pause having been sent before the load.
        cache.pauseTimer(started.id)
        // Page 1 of 50 for project 10; the list must then hold only the started timer.
        val listed = cache.load(ProjectsTimerParams(1, 50, projectId = 10L))

        assertEquals(listOf(started.id), listed.map { it.id })
        assertFalse(listed[0].isRunning)
        // The project name is read from the listed timer's details, so the listing has to fill it
        // in.
        assertEquals("Website relaunch", listed[0].details.projectName)
    }
}
