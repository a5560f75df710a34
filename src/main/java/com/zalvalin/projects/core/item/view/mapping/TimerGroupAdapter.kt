/*
 * Supplies timer group rows, each of which holds its own horizontal list of timers. The group id
 * serves as the stable id, and the layout comes from Layouts.
 */
package com.zalvalin.projects.core.item.view.mapping

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.Layouts
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.android.recyclerview.DividerTags.tagView
import com.zalvalin.projects.core.timetracking.timer.DateChangeListener
import com.zalvalin.projects.core.item.state.TimerGroup

class TimerGroupAdapter(
    private val timerActions: DateChangeListener
) : SwipeableItemAdapter<TimerGroup, TimerGroupViewHolder>(null) {

    override fun getLayoutRes(): Int = Layouts.timerGroupItem

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return TimerGroupViewHolder(
            view,
            timerActions
        ).also {
            // The row view goes to DividerTags.tagView once for each holder created, not on each
            // bind.
            tagView(view)
        }
    }

    override fun getItemId(item: TimerGroup): Long {
        return item.id
    }
}
