/*
 * Checks PickerBinder inside a TypedRecyclerAdapter, using a minimal BasePickerItem subclass in
 * text display mode. The binder must bind each row's title and show the checkmark only on the
 * selected item. A row click must reach the binder's callback with that row's item. The callback
 * records picked titles, and the test lays out two options, the second selected, then clicks the
 * first.
 */
package com.zalvalin.projects.core.common.picker.view.item

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.picker.result.BasePickerItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickerBinderTest {

    /**
     * A minimal picker item with a fixed title and no subtitle; its selection comes from the
     * inherited selected flag.
     */
    private class Option(id: Long, override val title: String) : BasePickerItem(id) {
        override val subtitle: String? = null
    }

    @Test
    fun tappingARowHandsThePickedItemToThePresenter() {
        val picked = mutableListOf<String>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = TypedRecyclerAdapter(LayoutInflater.from(activity))
        adapter.registerTypeAdapter(Option::class.java,
            PickerBinder<Option, ItemViewHolder<Option>>({ _, item -> picked += item.title }, PickerDisplayType.TEXT))
        list.adapter = adapter
        activity.setContentView(list)
        val current = Option(2, "In progress").apply { selected = true }
        adapter.setItems(listOf(Option(1, "To do"), current))
        shadowOf(Looper.getMainLooper()).idle()

        val row = list.getChildAt(1)
        assertEquals("In progress", row.findViewById<TextView>(R.id.picker_item_title).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.picker_item_checkmark).visibility)
        // An unselected row hides its checkmark as INVISIBLE, not GONE, so the assertion compares
        // with INVISIBLE.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById<View>(R.id.picker_item_checkmark).visibility)

        // Clicking the unselected row must hand over exactly that row's item, so the list holds
        // only its title.
        list.getChildAt(0).performClick()
        assertEquals(listOf("To do"), picked)
    }
}
