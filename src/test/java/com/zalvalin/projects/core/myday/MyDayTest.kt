package com.zalvalin.projects.core.myday

import android.os.Looper
import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.myday.view.MyDayActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Home's My Day tile opens My Day, which lists the signed-in user's tasks for today and the overdue ones. */
class MyDayTest : SignedInTest() {

    private fun openMyDay(): MyDayActivity {
        val home = openHome()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        var tile = findText(home.window.decorView, "Tasks rele")!!
        while (!tile.isClickable) tile = tile.parent as View
        tile.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MyDayActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MyDayActivity::class.java, intent).setup().get()
    }

    private fun shown(screen: MyDayActivity, text: String): Boolean {
        screen.findViewById<View>(R.id.recycler_view)?.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
        return findText(screen.window.decorView, text) != null
    }

    /** Ada's task due today and the one due last week are listed with their project and list. */
    @Test fun `My Day lists today's and overdue tasks`() {
        val myDay = openMyDay()
        val ok = waitUntil { shown(myDay, "Send the agenda") && shown(myDay, "Migrate old articles") && shown(myDay, "Website relaunch > Build") }
        assertTrue(texts(myDay.window.decorView).toString(), ok)
    }
}
