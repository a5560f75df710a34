/*
 * Runs TimerListPresenter, wired from timer and project repositories as the app wires them,
 * against a StubServer reached over HTTP. The test creates a timer on the server through
 * TimersCache, waits two seconds and then enables the presenter. It pumps the main looper until
 * the view receives a timer page. It checks that the page lists only that timer, that
 * onTimerStarted reported it and that its elapsed time is not inflated beyond the real running
 * time. Completing the timer with NO_CACHE then removes it from ProjectsTimerCache.
 */
package app.timer

import android.os.Looper
import androidx.room.Room
import app.cache.context.EntityEventDispatcher
import app.cache.timers.ProjectsTimerCache
import app.category.cache.CategoryCache
import app.company.cache.CompanyCache2
import app.company.repo.CompanyConverter
import app.concurrent.MainThreadExecutor
import app.data.cache.ProjectsApi
import app.data.cache.ProjectsApiClient
import app.data.repository.CacheRepositoryProvider
import app.data.repository.DataRepositoryProvider
import app.data.repository.LocalConfigStoreProvider
import app.data.settings.ProjectRequestMapper
import app.data.settings.ProjectResponseMapper
import app.di.core.PostTimerRequestMapper
import app.di.core.PutTimerRequestMapper
import app.di.core.TimerRepoHelper
import app.di.core.TimerRepository
import app.di.core.TimerResponseConverter
import app.di.core.TimersCache
import app.di.core.settings.TimersApi
import app.di.core.settings.TimersApiClient
import app.di.modules.account.RequestModule
import app.inject.rx.SchedulerProvider
import app.interactor.params.DataParams
import app.project.dao.ProjectCache
import app.projects.timer.payload.CreateProjectsTimerPayload
import app.timer.actions.TimerActionsPresenter
import app.timer.actions.TimerActiveState
import app.timer.events.TimerTicker
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimerPage
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import project.details.ProjectInteractor
import stubs.server.SignedInServices
import stubs.server.StubServer
import java.util.concurrent.Executors

/** The home tab's timer list: TimerListPresenter, joined as the account component joins it, lists the user's timers from the server stand-in and starts the clock of the running one; a logged timer leaves the app's store. */
@RunWith(RobolectricTestRunner::class)
class TimerListFromServerTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, which
     * tearDown stops.
     */
    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    @Test fun theRunningTimerIsListedAndItsClockStarts() {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, ProjectsCacheDatabase::class.java).allowMainThreadQueries().build()
        val factory = SignedInServices.factory(server, "okhttp-timer-list")
        // Both API clients receive services from the same signed-in factory, so timer and project
        // requests reach the same server.
        val timersApi = TimersApiClient().apply { setService(factory.getService(TimersApi::class.java)) }
        val projectsApi = ProjectsApiClient().apply { setService(factory.getService(ProjectsApi::class.java)) }
        val main = MainThreadExecutor()
        // A cached thread pool, unlike a single thread, lets the timer and project requests run
        // side by side.
        val processor = RequestModule.provideDataRequestProcessor(
            RequestModule.provideLifecycleManager(main), Executors.newCachedThreadPool(), main
        )
        val events = EntityEventDispatcher(app)
        // The same ProjectsTimerCache backs the repository helper, the repository and the final
        // assertions, which read it directly.
        val timerCache = ProjectsTimerCache(db, db.timerCache(), db.taskDao())
        val timersCache = TimersCache(app.getSharedPreferences("timers", 0), timerCache, TimerResponseConverter(),
            PostTimerRequestMapper(), PutTimerRequestMapper(), timersApi)
        val timers = TimerRepository(processor, TimerRepoHelper(timerCache, TimerResponseConverter(), timersCache),
            timerCache, timersCache, events)
        val projectCache = ProjectCache(db, db.projectDao(), db.tagDao(), db.categoryDao())
        val projects = DataRepositoryProvider.newInstance(processor, projectCache,
            LocalConfigStoreProvider.newInstance(app.getSharedPreferences("projects", 0), projectCache,
                CategoryCache(db, db.categoryDao()), CompanyCache2(db, db.companyCache()), projectsApi,
                ProjectResponseMapper(), CompanyConverter()),
            CacheRepositoryProvider.newInstance(projectsApi, ProjectRequestMapper()), events)
        // startedAt is taken before the timer is created, so (now - startedAt) is an upper bound
        // on how long the timer has really run.
        val startedAt = ProjectsTimer.currentTimeInMillis()
        val running = timersCache.createTimer(CreateProjectsTimerPayload(10L, null))
        // The two-second pause gives the timer a nonzero elapsed time before listing. If that time
        // were counted twice, it would show about 4 s against a bound of about 2 s + 1.
        Thread.sleep(2_000)
        val presenter = TimerListPresenter(timers,
            CreateTimerPresenter(timers, ProjectInteractor(events, projects), events),
            TimerActionsPresenter(TimerActiveState(), timers, events),
            TimerTicker(SchedulerProvider.mainScheduler, SchedulerProvider.computationScheduler), events)

        val pages = mutableListOf<ProjectsTimerPage>()
        val started = mutableListOf<Long>()
        presenter.addListener(object : TimerPresenter.TimerEditorView {
            override fun onData(data: ProjectsTimerPage, params: DataParams) { pages += data }
            // Any load error fails the test at once instead of waiting out the deadline.
            override fun showErrorWithParams(show: Boolean, params: DataParams) = throw AssertionError("timer page failed")
            override fun onLoadComplete() {}
            override fun onTimerStarted(timer: ProjectsTimer) { started += timer.id }
            override fun onTimerStopped(timer: ProjectsTimer) {}
            override fun onEntity(data: ProjectsTimer, params: DataParams) {}
            override fun onTimeout(id: Long) {}
        })
        presenter.onValue("home-timers")
        // Enabling happens after the listener and tag are set, so the first page already has a
        // listener to reach.
        presenter.setEnabled(true)

        // The loop polls for at most 10 seconds, idling the main looper so pages posted from the
        // pool's threads are delivered.
        val deadline = System.currentTimeMillis() + 10_000
        while (pages.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The last page is checked because more than one page may be delivered before the loop
        // ends.
        assertEquals(listOf(running.id), pages.last().list().map { it.id })
        // The running timer must also have been reported through onTimerStarted, which is how the
        // clock starts ticking.
        assertEquals(running.id, started.last())
        // The listed timer's time is the time since it started, counted once.
        assertTrue(pages.last().list().single().elapsedTimeSeconds <= (ProjectsTimer.currentTimeInMillis() - startedAt) / 1000 + 1)
        // A logged timer leaves the app's store, from which the list's cached page is read.
        assertEquals(running.id, timerCache.read(running.id)?.id)
        // NO_CACHE sends the completion to the server, and fetch runs it on this thread before the
        // next assertion.
        timers.completeTimer(running.id).apply { setContextKey("timer-list-test"); setStrategy(DataStrategy.NO_CACHE) }.fetch()
        assertEquals(null, timerCache.read(running.id))
        // The presenter is released before the database is closed.
        presenter.release()
        db.close()
    }
}
