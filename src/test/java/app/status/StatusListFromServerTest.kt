/*
 * Builds the statuses screen's presenter over a StatusRepository. The repository combines a local
 * server's StatusApi, an in-memory Room status cache, and a StatusesCache that keeps its marker in
 * shared preferences. The test registers a listener, gives the presenter a value and enables it,
 * then idles the main looper and polls for up to ten seconds until a page arrives. Any error
 * callback fails the test; afterwards the listener is removed and the database closed.
 */
package app.status

import android.os.Looper
import androidx.room.Room
import app.cache.context.EntityEventDispatcher
import app.concurrent.MainThreadExecutor
import app.di.modules.account.RequestModule
import app.interactor.params.DataParams
import app.status.api.StatusApi
import app.status.api.StatusApiClient
import app.status.cache.StatusCache2
import app.status2.PostStatusPayloadConverter
import app.status2.StatusConverter
import app.status2.StatusPoster
import app.status2.StatusRepository
import app.status2.StatusesCache
import com.zalvalin.projects.business.entity.status.StatusPage
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices
import stubs.server.StubServer
import java.util.concurrent.Executors

/** The statuses screen's list: StatusListPresenter loads its first page through the statuses repository, joined as the account component joins it, over the server stand-in and Room. */
@RunWith(RobolectricTestRunner::class)
class StatusListFromServerTest {

    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    @Test fun theFirstPageOfStatusesReachesTheScreensListener() {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, ProjectsCacheDatabase::class.java).allowMainThreadQueries().build()
        val api = StatusApiClient().apply {
            setService(SignedInServices.factory(server, "okhttp-statuses").getService(StatusApi::class.java))
        }
        // This one cache instance is passed both to StatusesCache and to StatusRepository.
        val cache = StatusCache2(db, db.statusCache(), db.personInfoDao())
        val events = EntityEventDispatcher(app)
        val main = MainThreadExecutor()
        // A cached thread pool, which starts a new thread whenever no idle one is free.
        val processor = RequestModule.provideDataRequestProcessor(
            RequestModule.provideLifecycleManager(main), Executors.newCachedThreadPool(), main
        )
        // A preferences file named for this test, opened with mode 0, which is private to the app.
        val statuses = StatusesCache(app.getSharedPreferences("statuses-updated-after", 0), cache, api, StatusConverter())
        val presenter = StatusListPresenter(
            StatusRepository(processor, cache, statuses, StatusPoster(api, PostStatusPayloadConverter()), events), events
        )
        val pages = mutableListOf<StatusPage>()
        val listener = object : StatusContract.StatusListener {
            override fun onData(data: StatusPage, params: DataParams) { pages += data }
            // Throwing here makes any error callback fail the test.
            override fun showErrorWithParams(show: Boolean, params: DataParams) = throw AssertionError("status page failed")
            override fun onLoadComplete() {}
            override fun onStatusMoved(fromId: Long, toId: Long) {}
            override fun onTick(id: Long) {}
        }
        // The listener is added and the presenter given its value before it is enabled.
        presenter.addListener(listener)
        presenter.onValue("statuses-screen")
        presenter.setEnabled(true)

        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper every 20 ms, so results posted to it can reach the listener, for
        // at most ten seconds; if no page arrives, pages.last() below throws.
        while (pages.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Only the last page delivered is checked, and it must hold exactly one status.
        assertEquals(listOf("Heads down on the CMS"), pages.last().list().map { it.statusText })
        // The presenter stays on the process's event bus; a later test's event must not reach this test's listener.
        presenter.removeListener(listener)
        db.close()
    }
}
