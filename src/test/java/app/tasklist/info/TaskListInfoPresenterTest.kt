/*
 * Fills an in-memory Room database's task list cache with three lists and wires a task list
 * repository over a data request processor built as RequestModule builds it. It then checks that
 * TaskListInfoPresenter hands a TaskListInfoLoaderImpl listener the names of only the requested
 * ids. The presenter is given its tag, its listener, the ids and then its enabled flag, in that
 * order. The test then pumps the main looper until the listener's holder has received a list.
 */
package app.tasklist.info

import android.os.Looper
import androidx.room.Room
import app.cache.annotation.TaskListApiClient
import app.cache.context.EntityEventDispatcher
import app.concurrent.MainThreadExecutor
import app.di.modules.account.RequestModule
import app.file.cache.ProjectsFileCache
import app.fileversion.FileVersionCache2
import app.loader.callback.StatusCallback
import app.people.dao.PersonCacheStore
import app.reactions.data.dao.ReactionsCache
import app.task.cache.SecondaryCache
import app.tasklist.cache.TaskListCache
import app.tasklist.data.TaskListConverter
import app.tasklist.data.TaskListPayloadConverter
import app.tasklist.data.TaskListPreferenceStore
import app.tasklist.data.TaskListRepositoryImpl
import app.tasklist.info.impl.TaskListInfoLoaderImpl
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.ordering.cache.EntityPageCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/**
 * A milestone's task lists: the info loader reads the names of the given lists through the task list repository and
 * hands them to the milestone screen's listener (TaskListInfoLoaderImpl), as MilestoneDetailPresenter attaches them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TaskListInfoPresenterTest {

    @Test fun theNamesOfTheGivenTaskListsReachTheListener() {
        val app = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets the cache writes and the repository's reads run on the test
        // thread without Room rejecting them.
        val db = Room.inMemoryDatabaseBuilder(app, ProjectsCacheDatabase::class.java).allowMainThreadQueries().build()
        val files = ProjectsFileCache(
            db, db.projectsFileCacheDao(), db.taskDao(), db.messageDao(), db.commentDao(), db.tagDao(),
            db.personInfoDao(), FileVersionCache2(db, db.fileVersionCache(), ReactionsCache(db.reactionDao()))
        )
        // SecondaryCache is the last argument TaskListCache needs. It is built over the same
        // database, so every cache here shares one store.
        val tasks = SecondaryCache(
            db, db.taskDao(), db.projectDao(), db.taskListDao(), db.companyCache(), db.tagDao(), db.boardColumnDao(),
            db.boardCardDao(), db.personInfoDao(), EntityPageCache.create(db.taskDao(), db.entityPageOrderDao()), files
        )
        val cache = TaskListCache(db, db.taskListDao(), db.milestoneDao(), tasks)
        // Three lists with ids 1, 2 and 3 are stored under the same parent id 9. Each list's id is
        // also used as its position.
        cache.writeAll(listOf(1L to "Design", 2L to "Build", 3L to "Docs").map { (id, name) ->
            TaskList(id, 9L, null, name, "", id.toInt(), false, "new", false, false, false, "2026-01-01T00:00:00Z", 0, 0, null)
        })
        val main = MainThreadExecutor()
        // Source work runs on a single background thread and results are posted through
        // MainThreadExecutor. The wait loop below therefore has to idle the main looper for
        // delivery.
        val processor = RequestModule.provideDataRequestProcessor(
            RequestModule.provideLifecycleManager(main), Executors.newSingleThreadExecutor(), main
        )
        val events = EntityEventDispatcher(app)
        val repo = TaskListRepositoryImpl(
            processor, cache,
            TaskListPreferenceStore(app.getSharedPreferences("task-lists", 0), cache, TaskListApiClient(), TaskListConverter(), TaskListPayloadConverter()),
            PersonCacheStore(db, db.personDao(), db.personInfoDao(), db.companyCache()), events
        )
        // Every list passed to onSecondaryData is appended, so the final single() also fails if
        // the names arrive more than once.
        val received = mutableListOf<List<TaskListInfo>>()
        val listener = TaskListInfoLoaderImpl()
        listener.setHolder(object : StatusCallback<List<TaskListInfo>> {
            override fun showError(show: Boolean) = Unit
            override fun onSecondaryData(secondary: List<TaskListInfo>) { received += secondary }
        })

        val loader = TaskListInfoPresenter(repo, events)
        // the screen's request tag, as its presenter hands it on
        loader.onValue("milestone-details")
        loader.addListener(listener)
        // Only ids 1 and 3 are asked for, so the expected names are Design and Docs, and Build (id
        // 2) must be left out.
        loader.setTaskListIds(listOf(1L, 3L))
        loader.setEnabled(false)
        // The loop polls for at most 5 seconds. idle() runs the tasks posted to the main looper,
        // and the 20 ms sleep gives the worker thread time to finish.
        val deadline = System.currentTimeMillis() + 5000
        while (received.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // sorted() makes the check independent of the order the repository returns. single()
        // requires exactly one delivery.
        assertEquals(listOf("Design", "Docs"), received.single().map { it.name }.sorted())
        db.close()
    }
}
