package com.zalvalin.projects.core.myday

import android.os.Looper
import android.view.View
import app.myday.model.MyDayData
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.myday.data.adapter.PrimaryDataConverter
import com.zalvalin.projects.core.myday.view.MyDayActivity
import com.zalvalin.projects.core.myday2.MyDayEventsHeader
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import com.zalvalin.projects.core.task.filter.factory.SingleUserTasksArguments
import com.zalvalin.projects.core.task.list.global.view.SingleUserTasksActivity
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.SignedInServices

/** Home's My Day tile opens My Day, which lists the signed-in user's tasks for today and the overdue ones. */
class MyDayTest : SignedInTest() {

    private fun openMyDay(): MyDayActivity = myDayController().get()

    /** The My Day screens a test opened, closed after it as home is (left open, they reload from this class's stopped server while a later test runs). */
    private val opened = mutableListOf<ActivityController<MyDayActivity>>()

    @After fun closeMyDay() = opened.forEach { it.close() }

    private fun myDayController(): ActivityController<MyDayActivity> {
        val home = openHome()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue("home shows the My Day tile", waitUntil { findText(home.window.decorView, "Tasks rele") != null })
        var tile = findText(home.window.decorView, "Tasks rele")!!
        while (!tile.isClickable) tile = tile.parent as View
        tile.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MyDayActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MyDayActivity::class.java, intent).setup().also { opened += it }
    }

    private fun shown(screen: MyDayActivity, text: String): Boolean {
        screen.findViewById<View>(R.id.recycler_view)?.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
        return findText(screen.window.decorView, text) != null
    }

    /** The row (the view that holds the check mark) of a listed task. */
    private fun row(screen: MyDayActivity, title: String): View {
        assertTrue(texts(screen.window.decorView).toString(), waitUntil { shown(screen, title) })
        var row = findText(screen.window.decorView, title)!!
        while (row.findViewById<View>(R.id.task_item_checkmark_container) == null) row = row.parent as View
        return row
    }

    private fun status(taskId: Long): String {
        val request = Request.Builder().url(server.baseUrl() + "projects/api/v2/tasks/$taskId.json")
            .header("Authorization", "Bearer " + SignedInServices.token(server)).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("task").getString("status") }
    }

    /** Ada's task due today and the one due last week are listed with their project and list. */
    @Test fun `My Day lists today's and overdue tasks`() {
        val myDay = openMyDay()
        val ok = waitUntil { shown(myDay, "Send the agenda") && shown(myDay, "Migrate old articles") && shown(myDay, "Website relaunch > Build") }
        assertTrue(texts(myDay.window.decorView).toString(), ok)
    }

    @Test fun `a row's check mark completes its task on the stand-in`() {
        val myDay = openMyDay()
        row(myDay, "Send the agenda").findViewById<View>(R.id.task_item_checkmark_container).performClick()
        assertTrue(waitUntil { status(209L) == "completed" })
    }

    /** The stored My Day rows are replaced by the stand-in's, so a completed task is not listed again. */
    @Test fun `a task completed there is gone when My Day is reopened`() {
        val first = myDayController()
        row(first.get(), "Confirm the venue").findViewById<View>(R.id.task_item_checkmark_container).performClick()
        assertTrue(waitUntil { status(210L) == "completed" })
        // Coming back to the screen asks the stand-in for the day's tasks again.
        first.pause().resume()
        assertTrue(texts(first.get().window.decorView).toString(), waitUntil { !shown(first.get(), "Confirm the venue") })
        // Opened again from the same home: a second home would stay open after the test, as closed screens aren't.
        val again = Robolectric.buildActivity(MyDayActivity::class.java, first.intent).setup().also { opened += it }.get()
        val gone = waitUntil { shown(again, "Migrate old articles") && !shown(again, "Confirm the venue") }
        assertTrue(texts(again.window.decorView).toString(), gone)
    }

    /** A day with no events: the seed's events have fixed dates, so one that falls on the day the test runs moves a week on. */
    @Test fun `the events header reports no events today`() {
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString()
        for (id in listOf(800L, 801L)) {
            val event = SignedInServices.record(server, "events", id) as MutableMap<String, Any?>
            if ((event["start"] as String).startsWith(today)) for (key in listOf("start", "end"))
                event[key] = java.time.Instant.parse(event[key] as String).plus(Duration.ofDays(7)).toString()
        }
        val myDay = openMyDay()
        assertTrue(texts(myDay.window.decorView).toString(), waitUntil { shown(myDay, "My day no events") })
    }

    /** A day with one all-day event and two tasks: the header reports the all-day event, not the tasks. */
    @Test fun `the events header counts all-day events apart from tasks`() {
        val header = PrimaryDataConverter().map(MyDayData("Ada", 2, 1, 0, 1)) as MyDayEventsHeader
        assertEquals("My day all day events: 1", header.eventsSummaryText(RuntimeEnvironment.getApplication().resources).toString())
    }

    @Test fun `a row opens the task's details`() {
        val myDay = openMyDay()
        var row = row(myDay, "Migrate old articles")
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val intent = shadowOf(myDay).nextStartedActivity
        assertEquals(TaskDetailsActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(TaskDetailsActivity::class.java, intent).setup()
        try {
            val root = controller.get().window.decorView
            assertTrue(texts(root).toString(), waitUntil { root.requestLayout(); "Migrate old articles" in texts(root) })
        } finally { controller.close() }
    }

    /** The toolbar's my tasks action opens the signed-in person's tasks. */
    @Test fun `the menu action opens the user's own tasks`() {
        val myDay = openMyDay()
        myDay.findViewById<View>(R.id.my_day_menu_action).performClick()
        val intent = shadowOf(myDay).nextStartedActivity
        assertEquals(SingleUserTasksActivity::class.java.name, intent.component!!.className)
        assertEquals(1L, intent.getParcelableExtra<SingleUserTasksArguments>("_ARGS")!!.userId)
    }
}
