/*
 * Supplies the rows of a swipeable timer list. It names the row layout, takes each row's stable id
 * from the item, and builds each TimerEntryViewHolder with a fixed width and the shared
 * DateChangeListener that the row buttons call.
 */
package com.zalvalin.projects.core.item.view.mapping

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.AppDimens
import com.zalvalin.projects.core.Layouts
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.timetracking.timer.DateChangeListener
import com.zalvalin.projects.core.item.state.TimerItem

class TimerEntryAdapter(
    private val timerActions: DateChangeListener
) : SwipeableItemAdapter<TimerItem, TimerEntryViewHolder>(null) {

    /**
     * Stays null until the first view holder is built. After that, every holder from this adapter
     * gets the same width.
     */
    private var cachedWidth: Int? = null

    // Screen width minus the side paddings, computed once and cached.
    private fun Resources.computeItemWidth(): Int {
        // Only the first call reads resources. For example, a display 1080 px wide with 48 px
        // start and end padding gives 984, and later calls return 984 whatever resources they
        // pass.
        if (cachedWidth == null) {
            val paddingStart = getDimensionPixelSize(AppDimens.sidePaddingStart)
            val paddingEnd = getDimensionPixelSize(AppDimens.sidePaddingEnd)
            cachedWidth = displayMetrics.widthPixels - (paddingStart + paddingEnd)
        }
        return cachedWidth!!
    }

    override fun getLayoutRes(): Int = Layouts.timerEntryItem

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        val itemWidth = view.resources.computeItemWidth()
        return TimerEntryViewHolder(view, itemWidth, timerActions)
    }

    override fun getItemId(item: TimerItem): Long = item.id
}
