package com.zalvalin.projects.core.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A push message, handed to the service as Firebase hands it, shows a system notification whose tap opens its item. */
class PushNotificationTest : SignedInTest() {

    /** A task push to the user [userId] of the stand-in's installation (id 1). */
    private fun push(userId: String) = RemoteMessage.Builder("app@fcm").setData(mapOf(
        "id" to "200", "type" to "task", "installationId" to "1", "userId" to userId,
        "title" to "Draft the home page", "body" to "Ben assigned you a task", "extraInfo" to "{\"link\":\"tasks/200\"}")).build()

    private fun notifications(context: Context) =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    private fun receive(userId: String) =
        Robolectric.buildService(ProjectsPushNotificationService::class.java).create().get().onMessageReceived(push(userId))

    @Test fun `a push for the signed-in account shows a notification whose tap opens its task`() {
        val home = openHome()
        receive("1")
        assertTrue("the notification shows", waitUntil { notifications(home).any { it.extras.getString("android.title") == "Draft the home page" } })
        val tap = shadowOf(notifications(home).first { it.extras.getString("android.title") == "Draft the home page" }.contentIntent).savedIntent
        assertEquals(PushNotificationsLauncherActivity::class.java.name, tap.component!!.className)
        homeController.pause().stop().destroy()
        val launcher = Robolectric.buildActivity(PushNotificationsLauncherActivity::class.java, tap).setup().get()
        var next: Intent? = null
        assertTrue("the launcher opens home", waitUntil { shadowOf(launcher).nextStartedActivity?.also { next = it } != null })
        homeController = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        var opened: Intent? = null
        assertTrue("home opens the task", waitUntil { shadowOf(homeController.get()).nextStartedActivity?.also { opened = it } != null })
        assertEquals(TaskDetailsActivity::class.java.name, opened!!.component!!.className)
    }

    @Test fun `a push for an account not on the device shows nothing`() {
        val home = openHome()
        receive("99")
        waitUntil(3_000) { false }
        assertTrue(notifications(home).isEmpty())
    }
}
