/*
 * Feeds a hand-built RemoteMessage straight into ProjectsPushNotificationService and inspects the
 * shadow NotificationManager for what it posted. The push helper sends the same task-200 message,
 * varying only the userId. The tests follow a tap through PushNotificationsLauncherActivity to a
 * fresh HomeActivity and then to TaskDetailsActivity. They also check that another userId posts
 * nothing, and that nothing is posted once the Settings push switch is off.
 */
package com.zalvalin.projects.core.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.settings.view.SettingsActivity
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNotificationManager

/** A push message handed to the app's messaging service, as Firebase hands it, shows a notification that opens its item. */
class PushNotificationTest : SignedInTest() {

    /**
     * With signIn false, openHome is skipped, for a caller that has already opened home itself.
     */
    private fun push(userId: String, signIn: Boolean = true): ShadowNotificationManager {
        if (signIn) openHome()
        // create() runs the service's onCreate before any message is delivered to it.
        val service = Robolectric.buildService(ProjectsPushNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // Each pair becomes a string extra of the Bundle that RemoteMessage reads its data
            // from. extraInfo carries JSON whose link points at task 200.
            listOf("id" to "200", "type" to "task", "title" to "Draft the home page", "body" to "Ben commented",
                "installationId" to "1", "userId" to userId, "extraInfo" to "{\"link\":\"tasks/200\"}").forEach { putString(it.first, it.second) }
        }))
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }

    @Test fun aPushShowsANotificationWhoseTapOpensItsTask() {
        val notifications = push("1")
        assertTrue("a notification shows", waitUntil { notifications.allNotifications.isNotEmpty() })
        // savedIntent is the Intent wrapped by the notification's PendingIntent, which is what a
        // tap would send.
        val tapped = shadowOf(notifications.allNotifications.first().contentIntent).savedIntent
        assertEquals(PushNotificationsLauncherActivity::class.java.name, tapped.component!!.className)
        val launcher = Robolectric.buildActivity(PushNotificationsLauncherActivity::class.java, tapped).setup().get()
        waitUntil(1_000) { false }
        // The launcher starts home anew with the task's link (a new task that clears the old one).
        homeController.close()
        // The new home is started with the launcher's next intent, and homeController is
        // reassigned so the later steps read from this home.
        homeController = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        var details: android.content.Intent? = null
        // details is assigned inside the condition, so the loop ends as soon as home has started
        // an activity.
        assertTrue("home opens the linked task", waitUntil { details = shadowOf(homeController.get()).nextStartedActivity; details != null })
        val screen = Robolectric.buildActivity(TaskDetailsActivity::class.java, details).setup()
        try {
            val root = screen.get().window.decorView
            // Layout is requested on each poll so freshly bound text is measured before it is
            // searched.
            assertTrue(waitUntil { root.requestLayout(); "Draft the home page" in texts(root) })
        } finally { screen.close() }
    }

    @Test fun aPushForAnotherAccountShowsNothing() {
        // "9" differs from the "1" used for the signed-in account.
        val notifications = push("9")
        waitUntil(2_000) { false }
        assertFalse(notifications.allNotifications.isNotEmpty())
    }

    /** Settings' push switch, turned off by a tap, keeps the account's pushes from showing. */
    @Test fun theSettingsPushSwitchTurnsPushesOff() {
        openHome()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup()
        try {
            val root = settings.get().window.decorView
            assertTrue(waitUntil { root.requestLayout(); findText(root, "Push notifications") != null })
            var row = findText(root, "Push notifications")
            // Climbs from the label to its first clickable ancestor. If there is none, row ends
            // null and the !! below throws.
            while (row != null && !row.isClickable) row = row.parent as? android.view.View
            row!!.performClick()
        } finally { settings.close() }
        val notifications = push("1", signIn = false)
        waitUntil(2_000) { false }
        assertFalse(notifications.allNotifications.isNotEmpty())
    }
}
