/*
 * Checks that each picker on a task's screen writes its choice to the task on the test server.
 * Each test finds a row in the screen's RecyclerView with row(), taps it, and waits with picker()
 * for the dialog fragment to be added with a view. It then taps the chosen entry through tap() or
 * pickDate() and polls task(id) until the server holds the choice. Rows of the details section
 * exist only after expandDetails has unfolded it, so the priority and date tests call it first.
 */
package com.zalvalin.projects.core.task.detail

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.callback.state.CollapsibleListItem
import com.zalvalin.projects.core.detail.container.DetailsContainer
import com.zalvalin.projects.core.field.detail.DetailField
import com.zalvalin.projects.core.field.detail.PriorityField
import com.zalvalin.projects.core.tag.item.view.AddTagItemLayout
import com.zalvalin.projects.core.tag.picker.view.TagPickerDialogFragment
import com.zalvalin.projects.core.tags.TagFilter
import com.zalvalin.projects.core.task.common.picker.date.view.TaskDatePickerDialogFragment
import com.zalvalin.projects.core.task.common.priority.view.PriorityPickerDialogFragment
import com.zalvalin.projects.core.task.detail.assignee.TaskAssigneePickerDialogFragment
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import com.zalvalin.projects.core.task.item.TaskSection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test

/** A task's screen opens its pickers from its rows; what is picked reaches the server stand-in. */
class TaskDetailsPickersTest : TaskOnScreen() {

    @Test fun theAssigneePickerListsThePeopleAndAPickReachesTheServer() = onTask(200) { screen ->
        screen.findViewById<View>(R.id.people).performClick()
        val picker = picker<TaskAssigneePickerDialogFragment>(screen)
        // On failure, the message lists every text the picker showed.
        assertTrue(texts(picker.requireView()).toString(), waitUntil { shows(picker, "Ben Okafor") })
        tap(picker.requireView(), "Ben Okafor")
        // The sheet hands its selection back as it closes.
        picker.requireDialog().cancel()
        // The expected set holds two ids, so the pick is added to the task's assignees rather than
        // replacing them.
        assertTrue(waitUntil { ids(task(200), "assignedTo") == setOf(1L, 2L) })
    }

    @Test fun aPickedTagReachesTheServer() = onTask(200) { screen ->
        val tags = row(screen) { it is TagFilter }
        var add: View = tags
        // Goes down through the last child at each level until it reaches the add button; the cast
        // throws if it reaches a leaf that is not that button.
        while (add !is AddTagItemLayout) add = (add as ViewGroup).getChildAt(add.childCount - 1)
        add.performClick()
        val picker = picker<TagPickerDialogFragment>(screen)
        assertTrue(texts(picker.requireView()).toString(), waitUntil { shows(picker, "urgent") })
        tap(picker.requireView(), "urgent")
        picker.requireDialog().cancel()
        assertTrue(waitUntil { ids(task(200), "tags") == setOf(1L, 2L) })
    }

    @Test fun aPickedPriorityReachesTheServer() = onTask(203) { screen ->
        expandDetails(screen)
        row(screen) { it is PriorityField }.performClick()
        val picker = picker<PriorityPickerDialogFragment>(screen)
        assertTrue(texts(picker.requireView()).toString(), waitUntil { shows(picker, "Taskpriority low") })
        tap(picker.requireView(), "Taskpriority low")
        // optString gives an empty string while the priority is unset, so the wait keeps polling
        // instead of throwing.
        assertTrue(waitUntil { task(203).optString("priority") == "low" })
    }

    @Test fun pickedStartAndDueDatesReachTheServer() = onTask(203) { screen ->
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        expandDetails(screen)
        row(screen) { it is DetailField && it.type == TaskSection.DETAIL_START_DATE }.performClick()
        // Going by the asserts, the picker's second quick button sets today as the start date and
        // its third sets tomorrow as the due date.
        pickDate(screen, R.id.second)
        // The server holds days as yyyyMMdd, so today's date is formatted the same way before
        // comparing.
        assertTrue(waitUntil { task(203).optString("startDate") == day.format(Calendar.getInstance().time) })
        row(screen) { it is DetailField && it.type == TaskSection.DETAIL_DUE_DATE }.performClick()
        pickDate(screen, R.id.third)
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }.time
        assertTrue(waitUntil { task(203).optString("dueDate") == day.format(tomorrow) })
    }

    /** The details section (dates, priority and the other fields) opens folded. */
    private fun expandDetails(screen: TaskDetailsActivity) =
        row(screen) { it is CollapsibleListItem && it.id == DetailsContainer.containerType }.performClick()

    private fun pickDate(screen: TaskDetailsActivity, button: Int) {
        var picker: TaskDatePickerDialogFragment? = null
        // The fragment must be added and have a view before its buttons can be found.
        assertTrue(waitUntil { picker = added(screen.supportFragmentManager).filterIsInstance<TaskDatePickerDialogFragment>().firstOrNull { it.view != null && it.isAdded }; picker != null })
        picker!!.requireView().findViewById<View>(button).performClick()
        // The quick button only selects a day; the positive button confirms it.
        picker!!.requireView().findViewById<View>(R.id.positive_button).performClick()
    }

    private inline fun <reified T : DialogFragment> picker(screen: TaskDetailsActivity): T {
        var picker: T? = null
        // Because T is reified, filterIsInstance can pick out the requested dialog type from the
        // added fragments.
        assertTrue(waitUntil { picker = added(screen.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null }; picker != null })
        return picker!!
    }

    private fun shows(picker: DialogFragment, text: String): Boolean {
        // Asks for a layout so that rows bound since the last pass appear among the texts.
        picker.requireView().rootView.requestLayout()
        return text in texts(picker.requireView())
    }

    /** Clicks the list row that shows [text]. */
    private fun tap(root: View, text: String) {
        var row: View = findText(root, text)!!
        // Climbs from the text view to the list's direct child, which holds the click listener; if
        // the text is missing, the !! on findText throws.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    /** The screen's row whose item matches, scrolled into view. */
    private fun row(screen: TaskDetailsActivity, matches: (Any?) -> Boolean): View {
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = rows.adapter as TypedRecyclerAdapter
        var position = -1
        // Searches the adapter's items rather than the attached views, so rows that are off screen
        // are found too; -1 means no match yet.
        assertTrue(waitUntil { position = (0 until adapter.itemCount).firstOrNull { matches(adapter.getItem(it)) } ?: -1; position >= 0 })
        // Scrolls and lays out again until a view holder is bound at that position.
        assertTrue(waitUntil { rows.scrollToPosition(position); rows.rootView.requestLayout(); rows.findViewHolderForAdapterPosition(position) != null })
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun ids(task: JSONObject, key: String): Set<Long> =
        task.optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getJSONObject(it).getLong("id") }.toSet() }.orEmpty()
}
