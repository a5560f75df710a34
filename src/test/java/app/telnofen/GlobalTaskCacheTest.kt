package app.telnofen

import androidx.room.Room
import app.boardcolumn.cache.BoardColumnInfoConverter
import app.company.repo.CompanyConverter
import app.data.request2.RepositoryHelperFactory
import app.file.cache.ProjectsFileCache
import app.fileversion.FileVersionCache2
import app.people.cache.PersonInfoMapperFactory
import app.reactions.data.dao.ReactionsCache
import app.task.cache.SecondaryCache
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

/**
 * A page of a project's tasks for the all-tasks screen, loaded from the server stand-in, stored and read back from
 * the task cache in the same order and with its company, as TaskRepository.getTaskPage/getGlobalTask join them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GlobalTaskCacheTest {

    private val api = TaskApiClientTest()

    @Before fun setUp() = api.setUp()

    @After fun tearDown() = api.tearDown()

    @Test fun loadedPageIsReadBackFromTheCache() {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, ProjectsCacheDatabase::class.java).allowMainThreadQueries().build()
        val files = ProjectsFileCache(
            db, db.projectsFileCacheDao(), db.taskDao(), db.messageDao(), db.commentDao(), db.tagDao(),
            db.personInfoDao(), FileVersionCache2(db, db.fileVersionCache(), ReactionsCache(db.reactionDao()))
        )
        val tasks = SecondaryCache(
            db, db.taskDao(), db.projectDao(), db.taskListDao(), db.companyCache(), db.tagDao(), db.boardColumnDao(),
            db.boardCardDao(), db.personInfoDao(), EntityPageCache.create(db.taskDao(), db.entityPageOrderDao()), files
        )
        val converter = SyncProvider.newInstance(
            RepositoryHelperFactory.newInstance(PersonInfoMapperFactory.newInstance(), BoardColumnInfoConverter()), CompanyConverter()
        )
        val source = SyncCacheFactory.newInstance(app.getSharedPreferences("global-tasks", 0), api.tasks, converter)
        val delegate = SyncStateFactory.newInstance(source, tasks)
        val params = GlobalTaskParams(projectId = 10, orderBy = "dueDate", page = 1, pageSize = 50)

        assertEquals(emptyList<Long>(), delegate.queryFrom(params, null).list().map { it.id })
        val loaded = delegate.combine(delegate.sourceFor(params), params).list()
        assertTrue(loaded.map { it.task.name }.toString(), "Draft the home page" in loaded.map { it.task.name })
        assertEquals(setOf("Example Works"), loaded.map { it.companyInfo.name }.toSet())
        tasks.cacheTelnoFen(loaded, params, true)

        val cached = delegate.queryFrom(params, null).list()
        assertEquals(loaded.map { it.task.name }, cached.map { it.task.name })
        assertEquals(loaded.map { it.companyInfo.name }, cached.map { it.companyInfo.name })
        // another sort of the same project has no stored page
        assertEquals(0, delegate.queryFrom(GlobalTaskParams(projectId = 10, orderBy = "priority", page = 1, pageSize = 50), null).list().size)
        assertEquals(loaded.first().task.projectId, delegate.buildQuery(loaded.first().id, null).task.projectId)
        val missing = runCatching { delegate.buildQuery(999L, null) }.exceptionOrNull()
        assertTrue(missing.toString(), missing is DataRequestProcessor.CacheItemNotFoundException)
        db.close()
    }
}
