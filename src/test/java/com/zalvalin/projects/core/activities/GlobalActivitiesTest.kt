/*
 * Signs in, opens home, taps its Activity tile and checks that the started intent targets
 * GlobalActivitiesActivity. It then builds that activity from the intent and polls until the
 * seeded comment's text appears in its list.
 */
package com.zalvalin.projects.core.activities

import android.os.Looper
import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.activities.global.view.GlobalActivitiesActivity
import com.zalvalin.projects.core.login.SignedInTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The home screen's Activity tile opens the account's activity feed, which lists the server stand-in's activity. */
class GlobalActivitiesTest : SignedInTest() {

    @Test fun `the Activity tile opens the feed with the seed's activity`() {
        val home = openHome()
        // Lets home's startup work run for two simulated seconds, so its tiles exist before the
        // text search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        var tile = findText(home.window.decorView, "Activity title")!!
        // The label may not take clicks itself, so walk up the parents to the first clickable
        // view, the tile.
        while (!tile.isClickable) tile = tile.parent as View
        tile.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(GlobalActivitiesActivity::class.java.name, intent.component!!.className)
        val feed = Robolectric.buildActivity(GlobalActivitiesActivity::class.java, intent).setup().get()
        assertTrue("the seed's activity is listed", waitUntil {
            // Nothing lays the list out on its own here, so each poll measures and lays it out at
            // phone size to bind its rows.
            feed.findViewById<View>(R.id.recycler_view)?.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
            findText(feed.window.decorView, "I can take the footer.") != null
        })
    }
}
