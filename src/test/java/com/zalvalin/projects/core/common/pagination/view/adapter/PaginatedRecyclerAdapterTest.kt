/*
 * Checks that the paginated adapter renders a trailing LoadingPlaceholder as a progress row after
 * ordinary items. The test builds a plain activity holding a RecyclerView. It registers a type
 * adapter only for String, which binds text into the platform's one-line list item. It then sets
 * two strings plus the placeholder and idles the main looper so the list lays out.
 */
package com.zalvalin.projects.core.common.pagination.view.adapter

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaginatedRecyclerAdapterTest {

    @Test
    fun aPageWithMoreToLoadEndsInAProgressRow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = PaginatedRecyclerAdapter(LayoutInflater.from(activity))
        adapter.registerTypeAdapter(String::class.java, object : SwipeableItemAdapter<String, ItemViewHolder<String>>() {
            override fun getLayoutRes() = android.R.layout.simple_list_item_1
            override fun createViewHolder(itemView: View) = object : ItemViewHolder<String>(itemView) {
                override fun bind(item: String) { (itemView as TextView).text = item }
            }
        })
        list.adapter = adapter
        activity.setContentView(list)

        // the paged presenter appends a LoadingPlaceholder while another page is to come
        adapter.setItems(listOf("first", "second", LoadingPlaceholder()))
        // Idling runs the adapter update and layout that were posted to the main looper, so the
        // child views exist before they are inspected.
        shadowOf(Looper.getMainLooper()).idle()

        // The test registers no type adapter for the placeholder, yet it expects the placeholder
        // as a third row after the two text rows.
        assertEquals(3, list.childCount)
        // Index 1 is the second item, bound by the String type adapter into the platform TextView.
        assertEquals("second", (list.getChildAt(1) as TextView).text.toString())
        val progressRow = list.getChildAt(2) as android.view.ViewGroup
        // The progress row is a ViewGroup, and its first child must be the ProgressBar.
        assertTrue(progressRow.getChildAt(0) is ProgressBar)
    }
}
