/*
 * Checks that a page of a project's tasks loaded through TaskApiClientTest's tasks client can be
 * stored in SecondaryCache and queried back in the same order, with the same company names. A
 * second test does the same for My Day tasks, whose read-back also depends on the date held in the
 * My Day settings. setUp builds a fresh in-memory database and starts the api fixture before each
 * test, and tearDown closes both, so no stored rows carry over between tests. Both tests share the
 * taskConverter field, which each wraps in its own converter.
 */
package app.telnofen

import androidx.room.Room
import app.boardcolumn.cache.BoardColumnInfoConverter
import app.company.repo.CompanyConverter
import app.data.request2.RepositoryHelperFactory
import app.file.cache.ProjectsFileCache
import app.fileversion.FileVersionCache2
import app.people.cache.PersonInfoMapperFactory
import app.reactions.data.dao.ReactionsCache
import app.settings.MyDaySettingsFactory
import app.task.cache.SecondaryCache
import app.time2.Iso8601Dates
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.ordering.cache.EntityPageCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import task.GlobalTaskParams
import task.api.service.TaskApiClientTest
import tasks.myday.data.MyDayTaskConverter
import tasks.myday.data.PreferenceCacheProvider
import tasks.myday.data.SessionProvider
import java.util.Date

/**
 * Global tasks: a page of a project's tasks for the all-tasks screen, loaded from the server stand-in, stored and read back from
 * the task cache in the same order and with its company, as TaskRepository.getTaskPage/getGlobalTask join them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GlobalTaskCacheTest {

    /**
     * The fixture's own setUp and tearDown are called from this class's, and its tasks client is
     * the source in both tests.
     */
    private val api = TaskApiClientTest()

    /**
     * A getter, so each use reads the current Robolectric application instead of one captured when
     * the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var db: ProjectsCacheDatabase
    /**
     * Assigned in setUp; reading it before setUp runs throws UninitializedPropertyAccessException.
     */
    private lateinit var tasks: SecondaryCache

    @Before fun setUp() {
        api.setUp()
        db = Room.inMemoryDatabaseBuilder(app, ProjectsCacheDatabase::class.java).allowMainThreadQueries().build()
        // Joined as DatabaseModule's createFilesCache and createTaskSecondaryCache join them.
        tasks = SecondaryCache(
            db, db.taskDao(), db.projectDao(), db.taskListDao(), db.companyCache(), db.tagDao(), db.boardColumnDao(),
            db.boardCardDao(), db.personInfoDao(), EntityPageCache.create(db.taskDao(), db.entityPageOrderDao()),
            ProjectsFileCache(
                db, db.projectsFileCacheDao(), db.taskDao(), db.messageDao(), db.commentDao(), db.tagDao(),
                db.personInfoDao(), FileVersionCache2(db, db.fileVersionCache(), ReactionsCache(db.reactionDao()))
            )
        )
    }

    @After fun tearDown() {
        db.close()
        api.tearDown()
    }

    /**
     * Shared by both tests: SyncProvider wraps it for the global page and MyDayTaskConverter wraps
     * it for My Day.
     */
    private val taskConverter = RepositoryHelperFactory.newInstance(PersonInfoMapperFactory.newInstance(), BoardColumnInfoConverter())

    @Test fun loadedPageIsReadBackFromTheCache() {
        // The chain is converter, then source over preferences and the tasks client, then delegate
        // over the source and the task cache.
        val converter = SyncProvider.newInstance(taskConverter, CompanyConverter())
        val source = SyncCacheFactory.newInstance(app.getSharedPreferences("global-tasks", 0), api.tasks, converter)
        val delegate = SyncStateFactory.newInstance(source, tasks)
        val params = GlobalTaskParams(projectId = 10, orderBy = "dueDate", page = 1, pageSize = 50)

        // Before anything is loaded, querying the cache for these params yields an empty list, so
        // the later read-back comes only from the write at cacheTelnoFen.
        assertEquals(emptyList<Long>(), delegate.queryFrom(params, null).list().map { it.id })
        // combine over sourceFor(params) loads the page from the tasks client; nothing is written
        // to the cache at this step.
        val loaded = delegate.combine(delegate.sourceFor(params), params).list()
        assertTrue(loaded.map { it.task.name }.toString(), "Draft the home page" in loaded.map { it.task.name })
        assertEquals(setOf("Example Works"), loaded.map { it.companyInfo.name }.toSet())
        // The loaded page is stored under the same params the later queries use.
        tasks.cacheTelnoFen(loaded, params, true)

        val cached = delegate.queryFrom(params, null).list()
        assertEquals(loaded.map { it.task.name }, cached.map { it.task.name })
        assertEquals(loaded.map { it.companyInfo.name }, cached.map { it.companyInfo.name })
        // another sort of the same project has no stored page
        assertEquals(0, delegate.queryFrom(GlobalTaskParams(projectId = 10, orderBy = "priority", page = 1, pageSize = 50), null).list().size)
        // buildQuery reads one cached task by id; comparing projectId shows the single-item read
        // finds the stored row.
        assertEquals(loaded.first().task.projectId, delegate.buildQuery(loaded.first().id, null).task.projectId)
        // Id 999 was never stored, so buildQuery throws. runCatching captures the exception so its
        // type can be asserted rather than failing the test.
        val missing = runCatching { delegate.buildQuery(999L, null) }.exceptionOrNull()
        assertTrue(missing.toString(), missing is DataRequestProcessor.CacheItemNotFoundException)
    }

    /** My Day's prefetch stores the tasks with their list and project names; they are read back only on the day stored. */
    @Test fun myDayTasksAreReadBackOnTheirDay() {
        val settings = MyDaySettingsFactory.newInstance(app.getSharedPreferences("my-day", 0))
        val converter = MyDayTaskConverter(taskConverter)
        // The pager and the session source share the same settings object, so changing
        // settings.query below changes what the source reads back.
        val pager = PreferenceCacheProvider.newInstance(app.getSharedPreferences("my-day-sync", 0), tasks, api.tasks, converter, settings)
        val source = SessionProvider.newInstance(api.tasks, converter, tasks, pager, settings)
        val params = GlobalTaskParams(userId = 1, projectId = 10, page = 1, pageSize = 50)

        // load fetches the page from the tasks client; at this point the tasks are not yet cached.
        val loaded = pager.load(params)
        assertTrue(loaded.map { it.name }.toString(), "Draft the home page" in loaded.map { it.name })
        tasks.cacheMyDayTasks(loaded)
        // The current day is written in the form Iso8601Dates.formatBasicDate produces, which
        // matches the day the stored tasks belong to.
        settings.query = Iso8601Dates.formatBasicDate(Date())

        val cached = source.queryFrom(params, null)
        assertEquals(loaded.map { it.name }, cached.map { it.name })
        assertEquals(loaded.map { it.additionalInfo.taskListName }, cached.map { it.additionalInfo.taskListName })
        // The project name comes back from the stored additional info of the last task, not from a
        // fresh load.
        assertEquals("Website relaunch", source.buildQuery(loaded.last().id, null).additionalInfo.projectName)
        // A past day no longer matches the stored day, so the same query returns no tasks.
        settings.query = "20200101"
        assertEquals(0, source.queryFrom(params, null).size)
    }
}
