package app.notification2

import app.notification.api.NotificationApi
import app.notification.api.NotificationApiClient
import app.notification.api.NotificationApiClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import stubs.server.SignedInServices

/** The notifications as the inbox loads them: the notification API client and its converter, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationsFromServerTest {

    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    private fun notifications(): NotificationApiClient {
        val factory = SignedInServices.factory(server, "okhttp-notifications")
        return NotificationApiClientFactory.create().apply { setService(factory.getService(NotificationApi::class.java)) }
    }

    @Test fun aCommentNotificationIsReadWithItsAuthorActionAndParent() {
        val notification = notifications().getNotifications(1, 20).sync().body.notifications
            .map(NotificationConverter()::mapEntity).single { it.id == 1400L }

        assertEquals("task_comment", notification.itemType)
        assertEquals(600L, notification.itemId)
        assertEquals(200L, notification.parentId)
        assertEquals("commented", notification.action.type)
        assertEquals(2L, notification.entityCreator)
        assertEquals("Ben", notification.userInfo!!.firstName)
        assertFalse(notification.isRead)
    }
}
