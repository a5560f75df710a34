/*
 * Fills the "my day" stats row from a MyDaySummary. The task and milestone counts are shown
 * together when hasCountsSet is true, and the event count with its calendar group when
 * hasTimedCount is true. Each count goes through bindCountAndSubtitle, which writes the number and
 * its plural label.
 */
package com.zalvalin.projects.core.globalhome.view.items

import android.widget.TextView
import androidx.annotation.PluralsRes
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.binding.GlobalHomeMyDayBinding
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.globalhome.model.MyDaySummary
import app.ui.util.setVisibleState

class GlobalHomeMyDayViewHolder(
        private val binding: GlobalHomeMyDayBinding
) : ItemViewHolder<MyDaySummary>(binding.root) {

    override fun bind(uiModel: MyDaySummary) {
        // Stats
        if (uiModel.hasCountsSet) {
            // The !! relies on hasCountsSet implying that overdueCount and pastCount are non-null.
            // overdueCount feeds the tasks stat and pastCount the milestones stat.
            bindTasksStat(uiModel.overdueCount!!)
            bindMilestonesStat(uiModel.pastCount!!)
        }
        if (uiModel.hasTimedCount) bindEventsStat(uiModel.timedCount!!)

        // View state
        binding.calendarGroup.setVisibleState(uiModel.hasTimedCount)
        binding.statsContainer.setVisibleState(uiModel.hasCountsSet)
    }

    private fun bindEventsStat(count: Int) {
        bindCountAndSubtitle(binding.eventsCount, binding.eventsSubtitle, R.plurals.x_events, count)
    }

    private fun bindMilestonesStat(count: Int) {
        bindCountAndSubtitle(binding.milestonesCount, binding.milestonesSubtitle, R.plurals.x_milestones, count)
    }

    private fun bindTasksStat(count: Int) {
        bindCountAndSubtitle(binding.tasksCount, binding.tasksSubtitle, R.plurals.x_tasks_rele, count)
    }

    private fun bindCountAndSubtitle(countView: TextView, subtitleView: TextView, @PluralsRes subtitleRes: Int, count: Int) {
        countView.text = count.toString()
        // The count only selects the plural form, and no format arguments are passed. For example,
        // a count of 1 picks the resource's "one" string.
        subtitleView.text = resources.getQuantityString(subtitleRes, count)
    }
}
