/*
 * Fills one milestone row from its UI model. The three views are looked up once when the holder is
 * created. bind runs again each time the holder is reused, so it sets the date badge, the title's
 * text, alpha and strike-style paint flags, and the summary naming the responsible people.
 */
package com.zalvalin.projects.core.milestone.list.view.row

import android.view.View
import android.widget.TextView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.android.datebadge.DateBadgeView
import com.zalvalin.projects.core.milestone.list.MilestoneUiModel

class MilestoneViewHolder(
        itemView: View) : ItemViewHolder<MilestoneUiModel>(itemView) {

    private val dateBadgeView =
            itemView.findViewById<DateBadgeView>(
                    R.id.date_badge)

    private val titleView = itemView.findViewById<TextView>(
            R.id.title)

    private val summaryView = itemView.findViewById<TextView>(
            R.id.summary)

    override fun bind(uiModel: MilestoneUiModel) {
        val dateBadgeSource = uiModel.badgeUiModel
        dateBadgeView.setData(dateBadgeSource.createBadge(itemView.context))

        titleView.text = uiModel.title
        titleView.alpha = uiModel.getAlpha()
        // The with block makes uiModel the receiver, so withCompletedFlag resolves against it. The
        // result starts from the flags the view already has rather than from zero, so flags that
        // have nothing to do with completion are kept when the view is recycled.
        titleView.paintFlags = with(uiModel) { titleView.paintFlags.withCompletedFlag }

        summaryView.text = uiModel.responsiblePeople.peopleText(
                itemView.resources)
    }
}
