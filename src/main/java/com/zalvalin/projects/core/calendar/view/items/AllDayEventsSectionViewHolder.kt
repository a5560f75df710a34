/*
 * Hosts a horizontal nested RecyclerView that shows the all-day events of an
 * AllDayEventsContainer. The adapter is built first, with AllDayEventItemDelegate registered for
 * CalendarEventItem and given a DiffCallback. The init block then wires the adapter into the list
 * with a layout manager and a divider. Each bind hands the container's event list to that adapter.
 */
package com.zalvalin.projects.core.calendar.view.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import entity.lifecycle.DiffCallback
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.animation.TimerUiContract
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener as ItemEventListener
import com.zalvalin.projects.core.calendar.view2.AllDayEventsContainer
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem

class AllDayEventsSectionViewHolder(
    itemView: View,
    listener: ItemEventListener<CalendarEventItem>

) : ItemViewHolder<AllDayEventsContainer>(itemView),
    TimerUiContract {

    /**
     * Must stay above the init block: Kotlin runs initializers in source order, so init placed
     * higher would see an uninitialized adapter.
     */
    private val adapter = with(itemView.context) {
        createAdapter(listener)
    }

    init {
        with(itemView.context) {
            setupRecyclerView(adapter)
        }
    }

    private fun Context.createDividerDecoration(): RecyclerView.ItemDecoration {
        // Throws if the spacer drawable cannot be resolved, which fails holder creation instead of
        // drawing no divider.
        val dividerDrawable = ContextCompat.getDrawable(this, ResourceIds.shapeSpacerHorizontal)!!
        // HORIZONTAL matches the layout manager's orientation, so the spacer is drawn between
        // neighbouring cards.
        return DividerItemDecoration(
            this,
            DividerItemDecoration.HORIZONTAL
        ).apply {
            setDrawable(dividerDrawable)
        }
    }

    private fun Context.createAdapter(listener: ItemEventListener<CalendarEventItem>): TypedRecyclerAdapter {
        return TypedRecyclerAdapter(LayoutInflater.from(this)).apply {
            registerTypeAdapter (

                CalendarEventItem::class.java,
                AllDayEventItemDelegate(listener)
            )
            setDiffCallback(
                DiffCallback()
            )
            // With stable ids, RecyclerView can match items across updates by id rather than by
            // position.
            setHasStableIds(true)
        }
    }

    private fun Context.setupRecyclerView(adapter: TypedRecyclerAdapter) {
        itemView.findViewById<RecyclerView>(
            ResourceIdConstants.recyclerView
        )!!.apply {
            val layoutManager = ProjectsLinearLayoutManager(
                this@setupRecyclerView,
                RecyclerView.HORIZONTAL,
                false
            )
            addItemDecoration(
                createDividerDecoration()
            )
            setLayoutManager(layoutManager)
            // Tells RecyclerView that adapter changes never alter the list's own size, so content
            // updates skip a relayout of the parent.
            setHasFixedSize(true)
            setAdapter(adapter)
        }
    }

    override fun bind(uiModel: AllDayEventsContainer) {
        adapter.setItems(
            uiModel.calendarEvents
        )
    }

}
