/*
 * Turns a timer group row into a horizontal, snapping list of timer rows. The row view itself is
 * the RecyclerView. Its TypedRecyclerAdapter has stable ids, a diff callback and a
 * TimerEntryAdapter registered for TimerItem, and bind passes the group's timers to it. setCount
 * scrolls that list to the given position.
 */
package com.zalvalin.projects.core.item.view.mapping

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import entity.lifecycle.DiffCallback
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.timetracking.timer.DateChangeListener
import com.zalvalin.projects.core.item.state.TimerGroup
import com.zalvalin.projects.core.item.state.TimerItem
import com.zalvalin.projects.core.animation.ListAdapterBase
import com.zalvalin.projects.core.animation.TimerUiContract
import com.zalvalin.projects.core.ui.view.CountView

class TimerGroupViewHolder(
    itemView: View,
    private val timerActions: DateChangeListener
) : ItemViewHolder<TimerGroup>(itemView),
    TimerUiContract, CountView {

    /**
     * The root of the row layout must be a RecyclerView, or this cast throws when the holder is
     * built.
     */
    private val recyclerView = itemView as RecyclerView
    private val adapter = TypedRecyclerAdapter(LayoutInflater.from(itemView.context))

    init {
        itemView.context.run {
            // The adapter is configured before setupRecyclerView attaches it to the list.
            setupAdapter()
            setupRecyclerView(this)
        }
    }

    private fun Context.createDividerDecoration(): DividerItemDecoration {
        return DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL).apply {
            // The !! throws if the spacer drawable cannot be loaded. When the holder is built, the
            // decoration therefore draws that shape between timers.
            ContextCompat.getDrawable(this@createDividerDecoration,
                ResourceIds.shapeSpacerHorizontal
            )!!.let {
                setDrawable(it)
            }
        }
    }

    private fun setupAdapter() = adapter.apply {
        this.setHasStableIds(true)
        setDiffCallback(DiffCallback())
        // Each group holder creates its own TimerEntryAdapter, so the cached row width is computed
        // once per group holder.
        registerTypeAdapter(TimerItem::class.java, TimerEntryAdapter(timerActions))
    }

    private fun setupRecyclerView(context: Context) {
        LinearSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.apply {
            layoutManager = ProjectsLinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            addItemDecoration(context.createDividerDecoration())
            setHasFixedSize(true)
            itemAnimator = ListAdapterBase()
            adapter = this@TimerGroupViewHolder.adapter
        }
    }

    override fun setCount(count: Int) {
        // count is used directly as the adapter position to scroll to.
        recyclerView.smoothScrollToPosition(count)
    }

    override fun bind(uiModel: TimerGroup) {
        adapter.setItems(uiModel.timers)
    }
}
