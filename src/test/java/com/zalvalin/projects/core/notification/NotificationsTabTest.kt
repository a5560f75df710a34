/*
 * Drives the signed-in home screen to its notifications tab, finds the row whose description holds
 * a known comment text, taps it, and then checks both the activity that starts and the server's
 * notification list over HTTP. The tab's root navigation fragment is looked up by the tag
 * HomeNavigator gives that tab, and its top fragment holds the recycler view. Both the row search
 * and the server check are polled, as the list fills and the read state changes only after earlier
 * work on other threads.
 */
package com.zalvalin.projects.core.notification

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.login.LaunchpadAuth
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.home.HomeTab
import com.zalvalin.projects.core.home.HomeNavigator
import com.zalvalin.projects.core.common.view.navigation.RootNavigationFragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.notification.view.ProductNotificationsFragment
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices

/** The Notifications tab lists the server stand-in's notification; a tapped row opens its item and is marked read. */
class NotificationsTabTest : SignedInTest() {

    /**
     * Wraps waitUntil in assertTrue, so a check that never holds fails the test with the given
     * message instead of returning false.
     */
    private fun until(what: String, check: () -> Boolean) = assertTrue(what, waitUntil(done = check))

    @Test fun `the tab lists the notification, and a tapped row opens its item and marks it read`() {
        val home = openHome()
        home.selectTab(R.id.nav_main_notifications)
        // Idling the main looper runs the pending tab switch, so the tab's fragment can be found
        // by its tag on the next lines.
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.supportFragmentManager.findFragmentByTag(HomeNavigator.tagFor(HomeTab.NOTIFICATIONS)) as RootNavigationFragment
        val list = (tab.getTopFragment() as ProductNotificationsFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        var row: android.view.View? = null
        until("the seed's notification is listed") {
            // Measuring and laying the list out in a 1080 by 1920 box on each pass lets the loaded
            // rows appear as child views for the search below to read.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<android.widget.TextView>(R.id.description)?.text?.toString() == "I can take the footer." }
            row != null
        }
        // The row kept by the loop is clicked; its non-null value is what ended the wait.
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("the comment's task opens", TaskDetailsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // The header here is built by LaunchpadAuth from the token rather than by hand.
        val notifications = Request.Builder().url(server.baseUrl() + "me/notifications.json")
            .header("Authorization", LaunchpadAuth.toBearerHeader(SignedInServices.token(server))).build()
        until("the notification is read on the server") {
            // Spaces are stripped first, so both "read": true and "read":true match.
            OkHttpClient().newCall(notifications).execute().use { it.body!!.string().replace(" ", "").contains("\"read\":true") }
        }
    }
}
