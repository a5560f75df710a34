/*
 * Fetches person 2 from a local server through PeopleApi and maps the response with
 * PersonResponseMapper. The first test checks the mapped person and the list row PersonConverter
 * builds from it. The second writes the mapped person into an in-memory Room person cache and
 * loads it twice. Each test instance starts its own server and stops it afterwards.
 */
package app.people

import androidx.room.Room
import app.people.cache.PersonResponseMapper
import app.people.dao.PersonCacheStore
import app.people.provider.PeopleApi
import com.zalvalin.projects.core.people.converter.PersonConverter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import stubs.server.StubServer
import stubs.server.SignedInServices

/** A person's profile as the people screens load it: the people API, the response mapper and the list-row converter. */
@RunWith(RobolectricTestRunner::class)
class PersonFromServerTest {

    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    /**
     * Each call builds a new service factory against this test's server.
     */
    private fun peopleApi(): PeopleApi =
        SignedInServices.factory(server, "okhttp-people").getService(PeopleApi::class.java)

    @Test fun aPersonIsReadMappedAndShownWithHandleAndCompany() {
        val person = PersonResponseMapper().mapEntity(peopleApi().fetchPerson(2).sync().body.person)
        assertEquals(2L, person.id)
        assertEquals("Ben", person.info.firstName)
        assertEquals("Developer", person.profileData.title)
        // The handle is checked on the person here and on the list row below, so both the mapper
        // and the converter must carry it.
        assertEquals("beno", person.getHandle())
        assertFalse(person.isDeleted)
        assertFalse(person.userPermissions.isAdministrator)

        // The row is built from the mapped person alone, with no further server call.
        val row = PersonConverter().map(person)
        assertEquals("Ben Okafor", row.getName())
        assertEquals("beno", row.getHandle())
        assertEquals("Example Works", row.companyName)
    }

    /** The people cache, joined as DatabaseModule joins it, keeps a person it has been read from. */
    @Test fun aCachedPersonStaysCachedAfterItIsRead() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProjectsCacheDatabase::class.java)
            .allowMainThreadQueries().build()
        val store = PersonCacheStore(db, db.personDao(), db.personInfoDao(), db.companyCache())
        store.writeAll(listOf(PersonResponseMapper().mapEntity(peopleApi().fetchPerson(2).sync().body.person)))
        // Loaded twice, so a read that removed or changed the cached row would fail the second
        // check.
        assertEquals("Ben", store.load(2L).info.firstName)
        assertEquals("Ben", store.load(2L).info.firstName)
        db.close()
    }
}
