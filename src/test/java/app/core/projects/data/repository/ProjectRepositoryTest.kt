/*
 * Builds the project repository from the same factories the account setup uses, over a StubServer
 * and an in-memory Room database. The tests check three things: a page fetch stores projects and
 * companies and the second fetch is served from the cache, a fetched project reads back with its
 * category, and star and unstar change both the returned project and the cached row. Requests run
 * through a processor made from a lifecycle manager, a cached thread pool and a main-thread
 * executor, and each one is started under a screen context key.
 */
package app.core.projects.data.repository

import android.content.Context
import androidx.room.Room
import app.cache.context.EntityEventDispatcher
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
import app.di.modules.account.RequestModule
import app.project.ProjectParams
import app.project.ProjectRepository
import app.project.dao.ProjectCache
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInServices
import stubs.server.StubServer
import java.util.concurrent.Executors

/** The projects repository joined by its factories as the account component joins it, over the server stand-in and Room. */
@RunWith(RobolectricTestRunner::class)
class ProjectRepositoryTest {

    private lateinit var server: StubServer
    private lateinit var db: ProjectsCacheDatabase
    /**
     * The project and company caches are kept as fields so the tests can inspect what the
     * repository stored without going through it.
     */
    private lateinit var projects: ProjectCache
    private lateinit var companies: CompanyCache2
    private lateinit var repo: ProjectRepository

    /**
     * Every test gets a new server and database, so what one test fetches or stars is not seen by
     * another.
     */
    @Before fun setUp() {
        server = StubServer.start(0)
        val api = ProjectsApiClient().apply {
            setService(SignedInServices.factory(server, "projects-repo-test").getService(ProjectsApi::class.java))
        }
        val app = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(app, ProjectsCacheDatabase::class.java).allowMainThreadQueries().build()
        projects = ProjectCache(db, db.projectDao(), db.tagDao(), db.categoryDao())
        companies = CompanyCache2(db, db.companyCache())
        // The paged cache is given the same ProjectCache and CompanyCache2 instances as the
        // fields, which is why the tests can read its writes from them.
        val pagedCache = LocalConfigStoreProvider.newInstance(
            app.getSharedPreferences("projects-updated-after", Context.MODE_PRIVATE), projects,
            CategoryCache(db, db.categoryDao()), companies, api, ProjectResponseMapper(), CompanyConverter()
        )
        // One MainThreadExecutor is shared by the lifecycle manager and the request processor.
        val mainExecutor = MainThreadExecutor()
        val processor = RequestModule.provideDataRequestProcessor(
            RequestModule.provideLifecycleManager(mainExecutor), Executors.newCachedThreadPool(), mainExecutor
        )
        // The repository also receives the field's ProjectCache, so its cache reads and the tests'
        // direct reads hit the same rows.
        repo = DataRepositoryProvider.newInstance(
            processor, projects, pagedCache, CacheRepositoryProvider.newInstance(api, ProjectRequestMapper()),
            EntityEventDispatcher(app)
        )
    }

    /** Runs a request in a screen's context, as the presenters run them. */
    private fun <T> DataRequest.DataRequestBuilder<T>.load() = setContextKey("projects-screen").fetch()

    /**
     * The database and the server are both recreated by setUp, so closing them here leaves nothing
     * behind for the next test.
     */
    @After fun tearDown() {
        db.close()
        server.stop()
    }

    @Test fun aPageOfActiveProjectsIsFetchedAndStoredWithItsCompaniesThenServedFromTheCache() {
        val params = ProjectParams(1, 50)
        val fetched = repo.getProjectsPage(params).load()
        // Nothing is cached yet on a fresh database, so the first result must come from the
        // server.
        assertFalse(fetched.isFromCache)
        // The names are sorted before comparing, so this check does not depend on the order the
        // server returns.
        assertEquals(listOf("Client onboarding", "Mobile app", "Website relaunch"), fetched.get().list().map { it.name }.sorted())
        // Three project rows were stored by the fetch, with ids 10, 11 and 12.
        assertEquals(listOf(10L, 11L, 12L), projects.readAll().map { it.id }.sorted())
        // Company 2 was never written by the test itself; it was stored as part of the page fetch
        // through the company cache given to the paged cache.
        assertNotNull(companies.read(2L))

        // read back in the "starredName" order: the starred project first, then by name
        val cached = repo.getProjectsPage(params).load()
        // The same params a second time are now answered from the cache.
        assertTrue(cached.isFromCache)
        // Compared unsorted: under the starred-first order, "Website relaunch" comes first, so it
        // is the starred project among the three.
        assertEquals(listOf("Website relaunch", "Client onboarding", "Mobile app"), cached.get().list().map { it.name })
    }

    @Test fun aFetchedProjectIsReadBackWithItsCategory() {
        repo.getProjectsPage(ProjectParams(1, 50)).load()
        // Each test has its own database, so this test fetches the page first; the category name
        // is then read from the stored project.
        assertEquals("Internal", projects.read(10L)!!.category?.name)
    }

    @Test fun starringAProjectMarksItOnTheServerAndStoresItReloaded() {
        // Project 11 has to start unstarred for the star check below to show a change.
        assertFalse(repo.getProjectById(11L).load().get().projectSettings.isStarred)

        // starProject and unstarProject are the star and unstar requests, as ProjectStarPresenter calls them
        assertTrue(repo.starProject(11L).load().get().projectSettings.isStarred)
        // Reading the cache directly shows that the starred project was stored, not only returned.
        assertTrue(projects.read(11L)!!.projectSettings.isStarred)

        assertFalse(repo.unstarProject(11L).load().get().projectSettings.isStarred)
        // Unstar reverses the flag in both the returned project and the stored row.
        assertFalse(projects.read(11L)!!.projectSettings.isStarred)
    }
}
