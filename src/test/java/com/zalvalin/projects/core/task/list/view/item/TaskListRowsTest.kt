/*
 * Builds task rows without a screen or presenter. Tasks for list 100 come from the API client over
 * the test server, pass through the transformer's extractItems and mapItems, and TaskConverter
 * turns each into a TaskItem. The items feed a TypedRecyclerAdapter with a TaskItemAdapter inside
 * a plain Activity. Clicks on the rows' status containers are recorded by the check-mark listener.
 */
package com.zalvalin.projects.core.task.list.view.item

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.boardcolumn.cache.BoardColumnInfoConverter
import app.data.request2.RepositoryHelperFactory
import app.data.request2.TagSyncManagerFactory
import app.locale.ExtendedContract
import app.people.cache.PersonInfoMapperFactory
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.task.item.BoardColumnMapper
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper
import com.zalvalin.projects.core.task.item.TaskDatesMapper
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.task.sort.factory.TaskConverter
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import task.api.service.TaskApiClientTest

/** A task list's tasks from the server stand-in, converted to rows and shown; a row's check mark reports its task when it can be completed. */
@RunWith(RobolectricTestRunner::class)
class TaskListRowsTest {

    /**
     * TaskApiClientTest is reused for its server and API client, and its setUp and tearDown
     * bracket each test.
     */
    private val api = TaskApiClientTest()

    @Before fun setUp() = api.setUp()

    @After fun tearDown() = api.tearDown()

    @Test fun aListsTasksAreShownAsRowsAndTheCheckMarkReportsItsTask() {
        val transformer = TagSyncManagerFactory.newInstance(
            RepositoryHelperFactory.newInstance(PersonInfoMapperFactory.newInstance(), BoardColumnInfoConverter()))
        // sync() blocks until the response arrives, so the items are ready before any view exists.
        val response = api.tasks.getTaskListTasks(100, 1, 50, "manual", null, emptyMap(), null).sync()
        // A fixed US locale, UTC zone and untoggled setting keep the date text on the rows the
        // same on every machine.
        val settings = object : ExtendedContract {
            override fun getLocale(): Locale = Locale.US
            override fun getTimeZone(): TimeZone = TimeZone.getTimeZone("UTC")
            override fun isToggled() = false
        }
        val converter = TaskConverter(TagItemConverter(), TaskDatesMapper(settings), BoardColumnMapper(), TaskCheckStateMapper())
        val items = transformer.mapItems(transformer.extractItems(response)).map(converter::map)

        val checked = mutableListOf<String>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = TypedRecyclerAdapter(LayoutInflater.from(activity))
        adapter.registerTypeAdapter(TaskItem::class.java, TaskItemAdapter({ _, _ -> },
            object : TaskItemAdapter.CheckMarkListener {
                override fun onCheckMarkClick(item: TaskItem) { checked += item.getTitle().toString() }
            }))
        list.adapter = adapter
        adapter.setItems(items)
        activity.setContentView(list)
        // Idling the main looper lets the RecyclerView lay out its children, which the title
        // lookup reads.
        shadowOf(Looper.getMainLooper()).idle()

        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.task_item_title).text.toString() }
        // Expects every item to be laid out as a child, in adapter order. A list long enough to
        // scroll would leave some children missing.
        assertEquals(items.map { it.getTitle().toString() }, titles)
        // A task with an open subtask can't be completed, so only the subtask's check mark reports.
        for (title in listOf("Draft the home page", "Hero image")) {
            // Each child is found by its title's index, which the assertion above ties to adapter
            // order.
            list.getChildAt(titles.indexOf(title)).findViewById<android.view.View>(R.id.task_item_status_container).performClick()
        }
        assertEquals(listOf("Hero image"), checked)
    }
}
