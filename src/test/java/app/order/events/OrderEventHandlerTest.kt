/*
 * Saves two page orders in an in-memory Room database, starts an OrderEventHandler on an
 * EntityEventDispatcher, and dispatches a project-deleted event for one of them. The handler's
 * work goes through a request processor with a background thread. The test therefore idles the
 * main looper, then polls the DAO for up to five seconds before checking that only project 10's
 * order is gone.
 */
package app.order.events

import android.os.Looper
import androidx.room.Room
import app.cache.context.EntityEventDispatcher
import app.concurrent.MainThreadExecutor
import app.di.modules.account.RequestModule
import app.events.AppEventType
import app.filters2.FilterType
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.ordering.cache.EntityPageOrder
import data.access.event.EntityDeletedEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Once the account's repositories are initialized, deleting a project clears its saved page orders and no others. */
@RunWith(RobolectricTestRunner::class)
class OrderEventHandlerTest {

    @Test fun aDeletedProjectsPageOrdersAreCleared() {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, ProjectsCacheDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.entityPageOrderDao()
        // The two orders differ only in entity id, so a handler that removed too much would also
        // clear order 11.
        dao.insertOrder(EntityPageOrder(10L, 0L, "all", FilterType.TASK, 1, "1,2"))
        dao.insertOrder(EntityPageOrder(11L, 0L, "all", FilterType.TASK, 1, "3"))
        val main = MainThreadExecutor()
        val processor = RequestModule.provideDataRequestProcessor(
            RequestModule.provideLifecycleManager(main), Executors.newSingleThreadExecutor(), main
        )
        val events = EntityEventDispatcher(app)
        val handler = OrderEventHandler(processor, events, dao)

        // ReactionRepositoryProvider.initialize() starts its listeners
        handler.onStart()
        // The event names entity 10 with type Project; order 11 is meant to stay.
        events.dispatch(AppEventType.EntityDeleted, EntityDeletedEvent(10L, Project::class.java, null))
        // Idled once so anything the dispatch posted to the main looper runs before polling
        // starts.
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms until order 10 is gone or five seconds pass; on a timeout, the
        // assertion below fails.
        while (dao.findOrder(10L, 0L, "all", FilterType.TASK, 1) != null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }

        assertNull(dao.findOrder(10L, 0L, "all", FilterType.TASK, 1))
        assertEquals("3", dao.findOrder(11L, 0L, "all", FilterType.TASK, 1).commaSeparatedEntityIds)
        // The handler is stopped before the database it writes to is closed.
        handler.onStop()
        db.close()
    }
}
