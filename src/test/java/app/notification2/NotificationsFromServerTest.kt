/*
 * Loads notifications from a local server through a NotificationApiClient whose service comes from
 * SignedInServices, and converts them with NotificationConverter. One test checks the fields of
 * notification 1400. The other writes that converted notification into an in-memory Room cache and
 * reads it back. JUnit creates a new instance for each test, so each test starts its own server
 * and stops it afterwards.
 */
package app.notification2

import app.notification.api.NotificationApi
import app.notification.api.NotificationApiClient
import app.notification.api.NotificationApiClientFactory
import app.notification.cache.NotificationCache
import androidx.room.Room
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import stubs.server.SignedInServices

/** The notifications as the inbox loads them: the notification API client and its converter, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationsFromServerTest {

    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    /**
     * Builds a new client on each call; the factory's service is set before getNotifications is
     * used.
     */
    private fun notifications(): NotificationApiClient {
        val factory = SignedInServices.factory(server, "okhttp-notifications")
        return NotificationApiClientFactory.create().apply { setService(factory.getService(NotificationApi::class.java)) }
    }

    @Test fun aCommentNotificationIsReadWithItsAuthorActionAndParent() {
        // single fails the test unless exactly one notification has id 1400.
        val notification = notifications().getNotifications(1, 20).sync().body.notifications
            .map(NotificationConverter()::mapEntity).single { it.id == 1400L }

        assertEquals("task_comment", notification.itemType)
        assertEquals(600L, notification.itemId)
        assertEquals(200L, notification.parentId)
        assertEquals("commented", notification.action.type)
        assertEquals(2L, notification.entityCreator)
        assertEquals("Ben", notification.userInfo!!.firstName)
        // As served and converted, the notification is unread.
        assertFalse(notification.isRead)
    }

    @Test fun aNotificationMarkedReadInTheCacheIsKeptThereAsRead() {
        val notification = notifications().getNotifications(1, 20).sync().body.notifications
            .map(NotificationConverter()::mapEntity).single { it.id == 1400L }
        // Main-thread queries are allowed because the test calls the cache directly on its own
        // thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProjectsCacheDatabase::class.java)
            .allowMainThreadQueries().build()
        val cache = NotificationCache(db, db.notificationDao(), db.personInfoDao())
        cache.writeAll(listOf(notification))

        assertTrue(cache.existsNotification(1400L))
        // The first test sees the same notification unread after conversion; here it comes back
        // from the cache as read.
        assertTrue(cache.get(1400L)!!.isRead)
        db.close()
    }
}
