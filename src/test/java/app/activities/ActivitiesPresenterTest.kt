/*
 * Builds the activity repository by hand with the factories the app's DI uses. It uses an
 * ActivityApiClient over a signed-in service from the stub server, an ActivityCache over an
 * in-memory Room database, a request processor on a cached thread pool with a main-thread
 * executor, and a preferences-backed cache. The presenter gets a screen value, a listener and a
 * load request. The test then drives the Robolectric main looper until the listener holds a page
 * or the polling rounds run out. The server and database are created per test instance and closed
 * in tearDown.
 */
package app.activities

import android.content.Context
import android.os.Looper
import androidx.room.Room
import app.activity.api.ActivityApi
import app.activity.api.ActivityApiClient
import app.activity.cache.ActivityCache
import app.activity.di.ActivityMapper
import app.activity.di.CacheProviderFactory
import app.activity.di.PrefsCacheFactory
import app.activity.di.RequestHandlerFactory
import app.cache.context.EntityEventDispatcher
import app.component.projects.ProjectsUiComponent
import app.concurrent.MainThreadExecutor
import app.di.modules.account.RequestModule
import app.interactor.params.DataParams
import app.paging.listener.DataListener
import app.url.ProjectUrlGenerator
import com.zalvalin.projects.business.entity.activity.ActivityPage
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices
import stubs.server.StubServer

/** The activity feed's presenter loading its first page through the activity repository, from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ActivitiesPresenterTest {

    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The Robolectric test thread is the main thread, and Room rejects queries there unless they
     * are allowed.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, ProjectsCacheDatabase::class.java).allowMainThreadQueries().build()

    @After fun tearDown() {
        db.close()
        server.stop()
    }

    @Test fun theFirstPageOfTheFeedReachesTheListener() {
        val api = ActivityApiClient().apply {
            setService(SignedInServices.factory(server, "activities-presenter").getService(ActivityApi::class.java))
        }
        val cache = ActivityCache(db, db.productActivityDao(), db.personInfoDao(), db.companyCache())
        val mapper = ActivityMapper()
        val events = EntityEventDispatcher(app)
        val mainExecutor = MainThreadExecutor()
        // Work runs on the cached pool while mainExecutor is handed the results, which is why the
        // test idles the main looper below.
        val processor = RequestModule.provideDataRequestProcessor(
            RequestModule.provideLifecycleManager(mainExecutor), Executors.newCachedThreadPool(), mainExecutor
        )
        val repo = RequestHandlerFactory.newInstance(
            processor, cache, CacheProviderFactory.newInstance(cache, mapper, api), events,
            PrefsCacheFactory.newInstance(app.getSharedPreferences("activities", Context.MODE_PRIVATE), cache, mapper, api)
        )
        val global = ProjectsUiComponent.holder.get()
        val presenter = ActivitiesPresenter(repo, ProjectUrlGenerator(global.userSession, global.linkUrlBuilder(), events), events)

        var page: ActivityPage? = null
        presenter.onValue("activities-screen")
        presenter.addListener(object : DataListener<ActivityPage> {
            override fun onData(data: ActivityPage, params: DataParams) { page = data }
            override fun showErrorWithParams(show: Boolean, params: DataParams) = Unit
            override fun onLoadComplete() = Unit
        })
        presenter.loadData(false)
        // Up to 50 rounds, each advancing the main looper by 100 ms and sleeping 20 ms so that
        // pool work can finish. The loop stops as soon as the listener has set page.
        for (i in 0 until 50) {
            if (page != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        assertNotNull(page)
        // single throws unless exactly one activity in the page has id 1500.
        val activity = page!!.list().single { it.id == 1500L }
        assertEquals("comment", activity.itemType)
        assertEquals("Ben", activity.userInfo.firstName)
    }
}
