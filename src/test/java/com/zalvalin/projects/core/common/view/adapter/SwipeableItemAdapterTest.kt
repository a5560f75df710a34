/*
 * Checks how SwipeableItemAdapter routes row events. A type adapter built with click, long-click,
 * right-swipe and left-swipe callbacks records each as a string in a shared events list. A holder
 * counts how often it is recycled. laidOutList hosts the type adapter in a TypedRecyclerAdapter on
 * a fresh activity and idles the looper, so rows exist before a test acts on them.
 */
package com.zalvalin.projects.core.common.view.adapter

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SwipeableItemAdapterTest {

    /**
     * Records the last item bound and how many times onRecycled ran.
     */
    private class Holder(view: View) : ItemViewHolder<String>(view) {
        var bound: String? = null
        var recycled = 0
        override fun bind(item: String) { bound = item }
        override fun onRecycled() { recycled++ }
    }

    /**
     * Shared by the four callbacks; JUnit creates a new test instance for each test, so every test
     * starts with an empty list.
     */
    private val events = mutableListOf<String>()

    private val typeAdapter = object : SwipeableItemAdapter<String, Holder>(
        { position, item -> events += "click $position $item" },
        { position, item -> events += "long $position $item" },
        { position, item -> events += "right $position $item" },
        { position, item -> events += "left $position $item" }
    ) {
        override fun getLayoutRes() = android.R.layout.simple_list_item_1
        override fun createViewHolder(itemView: View) = Holder(itemView)
    }

    private fun laidOutList(items: List<String>): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = TypedRecyclerAdapter(LayoutInflater.from(activity))
        adapter.registerTypeAdapter(String::class.java, typeAdapter)
        recyclerView.adapter = adapter
        adapter.setItems(items)
        activity.setContentView(recyclerView)
        // Idling runs the posted layout pass, so getChildAt returns bound rows.
        shadowOf(Looper.getMainLooper()).idle()
        return recyclerView
    }

    @Test fun rowsAreBoundAndTheirClicksReachTheItemListener() {
        val list = laidOutList(listOf("a", "b"))
        val second = list.getChildAt(1)
        // The second row's holder was bound with the second item, matching the position 1 the
        // listeners report.
        assertEquals("b", (list.getChildViewHolder(second) as Holder).bound)

        second.performClick()
        second.performLongClick()

        assertEquals(listOf("click 1 b", "long 1 b"), events)
    }

    @Test fun eachSwipeDirectionGoesToItsOwnListener() {
        val list = laidOutList(listOf("a"))
        val holder = list.getChildViewHolder(list.getChildAt(0)) as Holder

        // Swipes are fed straight to onItemMoved with a direction flag, position and item, rather
        // than through a touch gesture.
        typeAdapter.onItemMoved(holder, ItemTouchHelper.RIGHT, 0, "a")
        typeAdapter.onItemMoved(holder, ItemTouchHelper.LEFT, 0, "a")

        assertEquals(listOf("right 0 a", "left 0 a"), events)
    }

    @Test fun aRecycledHolderIsToldOnceAndOnlyByTheAdapterThatBoundIt() {
        val list = laidOutList(listOf("a"))
        val holder = list.getChildViewHolder(list.getChildAt(0)) as Holder

        typeAdapter.onViewRecycled(holder)
        typeAdapter.onViewRecycled(holder)
        // A second call on the same holder, and a call with a holder this adapter never bound,
        // must both leave the count at one.
        typeAdapter.onViewRecycled(Holder(View(list.context)))

        assertEquals(1, holder.recycled)
    }
}
